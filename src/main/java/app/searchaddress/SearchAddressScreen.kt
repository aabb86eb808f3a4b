/*
 * Compose screen for searching addresses: a background image sits under a column holding a back
 * button and a search field, above a lazy list of suggested addresses. State comes from the view's
 * StateFlow, and each edit of the field goes to onAddressQueryChanged. Tapping a suggestion
 * reports it through onLocationSelected and then calls navigateBack, so a selection always closes
 * the screen.
 */
package app.searchaddress

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.R
import app.ui.common.AuthenticationTextField

/**
 * Here context only supplies the field's title; viewModel defaults to a Hilt-provided
 * SearchAddressViewModel, but any SearchAddressView, such as NoOpSearchAddressPresenter, can be
 * passed.
 */
@Composable
fun SearchAddress(
    context: SearchAddressMode,
    navigateBack: () -> Unit,
    viewModel: SearchAddressView = hiltViewModel<SearchAddressViewModel>()
) {
    // collectAsState recomposes on each new SearchAddressViewState; the State itself, not its
    // value, is handed to buildAddressList, which reads the current value there.
    val state = viewModel.getState2().collectAsState()
    // Remembered across recompositions so the list keeps its scroll position when suggestions
    // change.
    val listState = rememberLazyListState()
    Box(modifier = Modifier.fillMaxSize()) {
        // Drawn first in the Box, so it sits behind the column; Crop fills the screen and trims
        // the overflow instead of stretching the image.
        Image(
            painter = painterResource(id = R.drawable.search_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = navigateBack,
                    colors = IconButtonDefaults.iconButtonColors(
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    )
                ) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                // Shows state.value.query and sends every edit to onAddressQueryChanged; the
                // search action's onDone calls emptyAction, which does nothing.
                AuthenticationTextField(
                    title = context.label,
                    value = state.value.query,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search,
                    onValueChange = viewModel::onAddressQueryChanged,
                    onDone = { emptyAction() },
                    singleLine = true,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Box {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The lazy content lambda's receiver is passed explicitly as the scope for the
                    // suggestion items.
                    buildAddressList(state, viewModel, navigateBack, this)
                }
            }
        }
    }
}

/**
 * Empty callback for the field's search action.
 */
private fun emptyAction() {
}

/**
 * Adds one button row per suggested address; an empty suggestedAddresses list adds no items.
 */
private fun buildAddressList(
    state: State<SearchAddressViewState>,
    view: SearchAddressView,
    goBack: () -> Unit,
    scope: LazyListScope
) {
    val value = state.value
    // The click reports the address before calling goBack, so onLocationSelected runs before the
    // screen is left.
    scope.items(value.suggestedAddresses) { item ->
        TextButton(
            onClick = {
                view.onLocationSelected(item)
                goBack()
            },
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colorScheme.onSurface
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every row shows the same store icon beside the address name.
                Image(
                    painter = painterResource(id = R.drawable.ic_store),
                    contentDescription = null
                )
                Text(
                    text = item.name,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
