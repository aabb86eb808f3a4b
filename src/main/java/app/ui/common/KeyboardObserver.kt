package app.ui.common

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Composable function to observe keyboard visibility.
 * 
 * @return State that is true while the keyboard is open
 */
@Composable
fun keyboardOpenAsState(): State<Boolean> {
    val open = remember { mutableStateOf(false) }
    val view = LocalView.current
    
    // Keyed on the view, so a new view gets a fresh listener and the old one is removed.
    DisposableEffect(view) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on every layout pass. State stays false until the first pass.
            updateKeyboardState(view, open)
        }
        
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    
    return open
}

/**
 * Updates the keyboard state based on the view's visible height.
 * The keyboard counts as open when it hides more than 15% of the root view.
 * 
 * @param view The view to check
 * @param open The state to update
 */
private fun updateKeyboardState(view: View, open: MutableState<Boolean>) {
    val rect = android.graphics.Rect()
    view.getWindowVisibleDisplayFrame(rect)
    
    val screenHeight = view.rootView.height
    // Example: root 2000px, visible bottom 1600px gives 400px, above the 300px threshold, so open.
    val keyboardHeight = screenHeight - rect.bottom
    
    open.value = keyboardHeight > screenHeight * 0.15
}
