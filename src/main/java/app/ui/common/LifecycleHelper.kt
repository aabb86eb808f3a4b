/*
 * Turns a Lifecycle's events into Compose state, observing while the caller is composed and
 * unregistering when it leaves or the lifecycle changes.
 */
package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Composable function to observe lifecycle events.
 * 
 * @return State holding the latest lifecycle event
 */
@Composable
fun Lifecycle.observeAsState(): State<Lifecycle.Event> {
    // ON_ANY is the value until the first real event is delivered.
    val state = remember { mutableStateOf(Lifecycle.Event.ON_ANY) }
    
    DisposableEffect(this) {
        val observer = LifecycleEventObserver { _, event ->
            state.value = event
        }
        
        addObserver(observer)
        
        onDispose {
            removeObserver(observer)
        }
    }
    
    return state
}
