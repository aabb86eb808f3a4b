/*
 * Renders the search screen: a title row with avatar, a pill-shaped search field with a Cancel
 * button that appears while it has focus, a horizontally scrolling category switcher, and one
 * result area chosen by the selected category. All data comes from viewModel.state, collected as
 * Compose state. User input goes back through SearchListener calls such as onSearchTermChanged,
 * onCategoryChanged, onSearchRetry and onLoadMore. Each result area chooses between a no-results
 * placeholder, an empty-term prompt (People, Events and Merchants only) and a paged
 * pull-to-refresh list; every list shares one LazyListState and one pull-refresh state. After the
 * layout, navigation requests held in the state are passed to the navigation lambdas and followed
 * by onClearLocation or onClearUser, and two effects retry on resume and focus the empty search
 * field on first show.
 */
package app.search.ui

import app.nearby.NearbyDisplayState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R
import app.chat.NavigateToConnectFlowData
import app.chat.NavigateToEventData
import app.chat.NavigateToUserData
import app.labels.ScreenName
import app.model2.LoadState
import app.nolocation.NoLocation
import app.ui.common.AutoSizeText
import app.events.list.EventCard
import app.nearby.NearbyUser
import app.ui.common.OnBottomReached
import app.ui.common.TopBarAvatarKt
import ui.merchants.MerchantCard
import app.ui.common.observeAsState
import app.ui.theme.AccentColor
import app.ui.theme.TextColor

/**
 * navigateToSettings fires from the avatar, and onEventClick of event cards is built from
 * navigateToEvent. onUserClick is passed into the people, merchant and partner item actions.
 * navigateToChat and launchConnectFlow are called only from the state-driven requests after the
 * layout. The caller's modifier applies to the outer Box.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Search(
    navigateToSettings: () -> Unit,
    onUserClick: (NavigateToUserData) -> Unit,
    navigateToChat: (String, ScreenName) -> Unit,
    launchConnectFlow: (NavigateToConnectFlowData) -> Unit,
    navigateToEvent: (NavigateToEventData) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchListener,
) {
    // Every new value emitted by viewModel.state triggers recomposition, and all branches below
    // read this one snapshot.
    val state by viewModel.state.collectAsState()
    val listState = rememberLazyListState()
    // isRefreshing mirrors state.isLoading. It feeds both the pull-refresh state and every
    // PullRefreshIndicator, so one loading flag drives the spinner for whichever category is
    // visible.
    val isRefreshing by lazy { state.isLoading }
    // One pull-refresh state serves all categories. onRefresh always calls viewModel.onSearchRetry(),
    // whichever list is visible.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { viewModel.onSearchRetry() },
    )
    // Used only as the key of the resume effect at the end, so each change of event restarts that
    // effect.
    val lifecycleEvent by LocalLifecycleOwner.current.lifecycle.observeAsState()
    // Scroll position of the category switcher, remembered so it survives recomposition.
    val categoriesScrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester stays attached to the text field across recompositions. The
    // first-show effect at the end uses it to focus the field.
    val searchTermFocusRequester = remember { FocusRequester() }
    // Written only by onFocusChanged on the text field and read by AnimatedVisibility to show or
    // hide Cancel.
    var isSearchFocused by remember { mutableStateOf(false) }
    // Handed to the share action of each event card.
    val context = LocalContext.current

    // Layers the cropped background image beneath the content column.
    Box(modifier) {
        // Decorative only: a null contentDescription keeps it out of accessibility, and Crop fills
        // the Box without distortion.
        Image(
            painter = painterResource(R.drawable.background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width left over after the avatar.
                AutoSizeText(
                    text = "Search",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 28.sp,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                // Shows state.avatar, and a tap on it calls navigateToSettings.
                TopBarAvatarKt.TopBarAvatar(
                    state.avatar,
                    { navigateToSettings() },
                    currentComposer,
                    0,
                    0,
                )
            }

            Row(Modifier.padding(horizontal = 16.dp)) {
                // The field is controlled: its value is always state.searchTerm, so a keystroke
                // only appears once the view model publishes the new term through state.
                // RoundedCornerShape(50) rounds the corners by half the height, which gives the
                // pill shape.
                TextField(
                    value = state.searchTerm,
                    onValueChange = {
                        viewModel.onSearchTermChanged(it)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .onFocusChanged { isSearchFocused = it.isFocused }
                        .focusRequester(searchTermFocusRequester),
                    textStyle = TextStyle(
                        color = TextColor,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        background = Color.Transparent,
                    ),
                    placeholder = { Text("Search") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    trailingIcon = {
                        if (state.searchTerm.isNotEmpty()) {
                            // Clearing goes through the same onSearchTermChanged path as typing, so the
                            // view model treats the empty string as an ordinary query. The icon
                            // disappears once the term is empty.
                            IconButton(onClick = { viewModel.onSearchTermChanged("") }) {
                                Icon(Icons.Default.Close, contentDescription = null)
                            }
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    singleLine = true,
                    shape = RoundedCornerShape(50),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.2f),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )

                // Cancel fades in while sliding from half its own width to the right. For example,
                // an 80 px wide button starts 40 px off to the right. It is visible only while the
                // field has focus.
                AnimatedVisibility(
                    visible = isSearchFocused,
                    enter = fadeIn() + slideInHorizontally { it / 2 },
                    exit = fadeOut() + slideOutHorizontally { it / 2 },
                ) {
                    // Clearing focus makes onFocusChanged report isFocused false, which hides
                    // Cancel again. The search term itself is left unchanged.
                    TextButton(onClick = { focusManager.clearFocus() }) {
                        Text("Cancel")
                    }
                }
            }

            // Context Switcher
            Row(
                Modifier
                    .horizontalScroll(categoriesScrollState)
                    .padding(horizontal = 16.dp)
                    .padding(top = 10.dp)
                    .border(1.dp, TextColor.copy(alpha = 0.2f), RoundedCornerShape(50))
            ) {
                // One pill is drawn per entry of state.categories, in list order. getResultCount
                // is queried again on every recomposition, and the pill marked selected is the one
                // equal to state.category.
                state.categories.forEach { category ->
                    SearchCategoryButton(
                        category = category,
                        selectedCount = viewModel.getResultCount(category),
                        selected = state.category == category,
                        modifier = Modifier,
                        onClick = {
                            viewModel.onCategoryChanged(category)
                        }
                    )
                }
            }

            // Exactly one of the four category bodies fills the rest of the column. The header
            // rows above stay in place when the category changes.
            when (state.category) {
                SearchCategory.People -> {

                    // People results also depend on location: NoLocation shows the location
                    // prompt, Data shows the results, and Idle shows nothing.
                    when (state.usersDisplayState) {

                        NearbyDisplayState.NoLocation -> {
                            // Once location is granted, onRetry runs first and
                            // onLocationPermissionRequested second.
                            NoLocation(
                                state.noLocationPlaceholderTitle,
                                trackingSource = ScreenName.SearchPeople,
                                onLocationGranted = {
                                    viewModel.onRetry()
                                    viewModel.onLocationPermissionRequested()
                                }
                            )
                        }

                        NearbyDisplayState.Data -> {
                            // Examples of which branch is chosen. With users empty, term "bob" and
                            // usersListState Success or Finished, the no-results placeholder
                            // shows. With users empty and a blank or spaces-only term, the prompt
                            // text shows. With users empty, term "bob" and any other load state,
                            // the else branch renders an empty list with the refresh indicator.
                            if (state.users.isEmpty() && !state.searchTerm.isBlank() &&
                                (state.usersListState == LoadState.Success || state.usersListState == LoadState.Finished)
                            ) {
                                // The placeholder sits in a vertically scrolling Column so long
                                // content can scroll. No pullRefresh is attached here, so pulling
                                // does nothing in this state.
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    SearchPlaceholder(state.searchTerm, Modifier.padding(16.dp))
                                }
                            } else if (state.users.isEmpty() && state.searchTerm.isBlank()) {
                                // This check ignores usersListState, so the prompt shows for a
                                // blank term with no users whatever the load state is.
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    Text(
                                        text = "Search Bitcoiners by Locations, Interests, Keywords.",
                                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                                        color = TextColor,
                                        fontSize = 44.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 48.sp,
                                    )
                                }
                            } else {
                                // pullRefresh receives the nested scroll of the LazyColumn and
                                // drives pullRefreshState. The indicator is drawn on top at the
                                // Box's top center.
                                Box(Modifier.pullRefresh(pullRefreshState)) {
                                    // listState is the same instance in every category list, and
                                    // nothing here resets its scroll position when the category
                                    // changes.
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        state = listState,
                                        contentPadding = PaddingValues(vertical = 20.dp),
                                        verticalArrangement = Arrangement.spacedBy(20.dp),
                                    ) {
                                        // Each row gets callbacks bound to its own user:
                                        // SearchPeopleAction is built from onUserClick, and
                                        // SelectItemHandler from the view model. No key is given,
                                        // so items are identified by position.
                                        items(state.users) { pleb ->
                                            NearbyUser(
                                                user = pleb,
                                                onUserClick = SearchPeopleAction(onUserClick, pleb),
                                                onChatClick = SelectItemHandler(viewModel, pleb),
                                            )
                                        }
                                        // The spinner is appended as an extra list item, so during
                                        // paging the list holds one more item than state.users.
                                        if (state.usersListState == LoadState.LoadingNext) {
                                            item {
                                                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                                    CircularProgressIndicator()
                                                }
                                            }
                                        }
                                    }
                                    // Alpha is 1 only while isRefreshing is true. For example,
                                    // while the user drags but isRefreshing is still false, alpha
                                    // is 0 and the indicator stays invisible.
                                    PullRefreshIndicator(
                                        refreshing = isRefreshing,
                                        state = pullRefreshState,
                                        modifier = Modifier
                                            .align(Alignment.TopCenter)
                                            .alpha(if (isRefreshing) 1f else 0f),
                                        backgroundColor = MaterialTheme.colorScheme.surface,
                                        contentColor = AccentColor,
                                    )
                                }
                            }
                        }

                        // Nothing is drawn below the category row in this state.
                        NearbyDisplayState.Idle -> {

                        }
                    }
                }

                // Same three-way choice as People, but based on events and eventsListState and
                // without a location check.
                SearchCategory.Events -> {
                    if (state.events.isEmpty() && !state.searchTerm.isBlank() &&
                        (state.eventsListState == LoadState.Success || state.eventsListState == LoadState.Finished)
                    ) {
                        // Like People, the no-results placeholder has no pull-to-refresh attached.
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            SearchPlaceholder(state.searchTerm, Modifier.padding(16.dp))
                        }
                    } else if (state.events.isEmpty() && state.searchTerm.isBlank()) {
                        // Shown for a blank term with no events whatever eventsListState is.
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            Text(
                                text = "Search Events by Locations, Interests, Keywords.",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                                color = TextColor,
                                fontSize = 44.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 48.sp,
                            )
                        }
                    } else {
                        // Same structure as the People list, using the shared listState and
                        // pullRefreshState.
                        Box(Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Events are handed to navigateToEvent as NavigateToEventData.
                                // Sharing needs the Android context from LocalContext.
                                items(state.events) { event ->
                                    EventCard(
                                        event = event,
                                        showEditButton = false,
                                        onEventClick = SearchTermListener(navigateToEvent, event),
                                        onShareClick = OpenSearchAction(viewModel, context, event),
                                    )
                                }
                                // Paging spinner for events, added as an extra item only while
                                // eventsListState is LoadingNext.
                                if (state.eventsListState == LoadState.LoadingNext) {
                                    item {
                                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                            CircularProgressIndicator()
                                        }
                                    }
                                }
                            }
                            // Hidden through alpha 0 unless isRefreshing is true, as in the other
                            // lists.
                            PullRefreshIndicator(
                                refreshing = isRefreshing,
                                state = pullRefreshState,
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .alpha(if (isRefreshing) 1f else 0f),
                                backgroundColor = MaterialTheme.colorScheme.surface,
                                contentColor = AccentColor,
                            )
                        }
                    }
                }

                // Same three-way choice based on merchants and merchantsListState. Only the
                // no-results placeholder here uses 20.dp padding instead of 16.dp.
                SearchCategory.Merchants -> {
                    if (state.merchants.isEmpty() && !state.searchTerm.isBlank() &&
                        (state.merchantsListState == LoadState.Success || state.merchantsListState == LoadState.Finished)
                    ) {
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            SearchPlaceholder(state.searchTerm, Modifier.padding(20.dp))
                        }
                    } else if (state.merchants.isEmpty() && state.searchTerm.isBlank()) {
                        // Shown for a blank term with no merchants whatever merchantsListState is.
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            Text(
                                text = "Search Merchants by Locations, Interests, Keywords.",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                                color = TextColor,
                                fontSize = 44.sp,
                                fontWeight = FontWeight.SemiBold,
                                textAlign = TextAlign.Center,
                                lineHeight = 48.sp,
                            )
                        }
                    } else {
                        // Merchant results use the same shared listState and pullRefreshState as
                        // the other categories.
                        Box(Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Merchant cards get only a user-click callback, built by
                                // SearchMerchantsAction from onUserClick and the merchant. No chat
                                // callback is passed.
                                items(state.merchants) { merchant ->
                                    MerchantCard(
                                        merchant = merchant,
                                        onUserClick = SearchMerchantsAction(onUserClick, merchant),
                                    )
                                }
                                // Paging spinner for merchants, shown only while
                                // merchantsListState is LoadingNext.
                                if (state.merchantsListState == LoadState.LoadingNext) {
                                    item {
                                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                            CircularProgressIndicator()
                                        }
                                    }
                                }
                            }
                            PullRefreshIndicator(
                                refreshing = isRefreshing,
                                state = pullRefreshState,
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .alpha(if (isRefreshing) 1f else 0f),
                                backgroundColor = MaterialTheme.colorScheme.surface,
                                contentColor = AccentColor,
                            )
                        }
                    }
                }

                // Partners have no empty-term prompt. An empty sponsors list falls through to the
                // empty pull-to-refresh list when the term is blank, or when the load state is
                // anything other than Success or Finished.
                SearchCategory.Partners -> {
                    if (state.sponsors.isEmpty() && !state.searchTerm.isBlank() &&
                        (state.sponsorsListState == LoadState.Success || state.sponsorsListState == LoadState.Finished)
                    ) {
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            SearchPlaceholder(state.searchTerm, Modifier.padding(16.dp))
                        }
                    } else {
                        Box(Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Partners use the same NearbyUser row as people, but onChatClick
                                // is built by SelectItemAction rather than SelectItemHandler.
                                items(state.sponsors) { partner ->
                                    NearbyUser(
                                        user = partner,
                                        onUserClick = SearchPartnersAction(onUserClick, partner),
                                        onChatClick = SelectItemAction(viewModel, partner),
                                    )
                                }
                                // Paging spinner for partners, shown only while sponsorsListState
                                // is LoadingNext.
                                if (state.sponsorsListState == LoadState.LoadingNext) {
                                    item {
                                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                            CircularProgressIndicator()
                                        }
                                    }
                                }
                            }
                            PullRefreshIndicator(
                                refreshing = isRefreshing,
                                state = pullRefreshState,
                                modifier = Modifier
                                    .align(Alignment.TopCenter)
                                    .alpha(if (isRefreshing) 1f else 0f),
                                backgroundColor = MaterialTheme.colorScheme.surface,
                                contentColor = AccentColor,
                            )
                        }
                    }
                }
            }
        }
    }

    // listen for channel navigation
    state.navigateToChatWithChannelId?.let {
        // The screen name records which category was showing when the request was read; for
        // example, Events maps to ScreenName.SearchEvent. This when has no else, so adding a
        // category requires a new entry here.
        val screenName = when (state.category) {
            SearchCategory.People -> ScreenName.SearchPeople
            SearchCategory.Events -> ScreenName.SearchEvent
            SearchCategory.Merchants -> ScreenName.SearchMerchants
            SearchCategory.Partners -> ScreenName.SearchPartners
        }
        // This runs directly in the composition body rather than in an effect. It therefore fires
        // on every recomposition for as long as navigateToChatWithChannelId stays non-null, and
        // onClearLocation is called right after each time.
        navigateToChat(it, screenName)
        viewModel.onClearLocation()
    }

    state.navigateToConnectionFlowWithUser?.let { user ->
        // the connect flow is only started from the people and partners lists
        val screenName = when (state.category) {
            SearchCategory.People -> ScreenName.SearchPeople
            SearchCategory.Partners -> ScreenName.SearchPartners
            else -> null
        }
        // With Events or Merchants selected, no connect flow is launched, but onClearUser below
        // still runs.
        if (screenName != null) {
            launchConnectFlow(NavigateToConnectFlowData(user, screenName))
        }
        // Called in both cases, after the launch when there is one, and likewise on every
        // recomposition while the request is non-null.
        viewModel.onClearUser()
    }

    // listState is shared by all four category lists, so this handler follows whichever list is
    // currently shown. onLoadMore is only requested while state.canLoadMore is true, whatever the
    // selected category.
    listState.OnBottomReached(5) {
        // canLoadMore is read from the state current at the time the bottom is reached. onLoadMore
        // is given no category argument.
        if (state.canLoadMore) {
            viewModel.onLoadMore()
        }
    }

    // This check runs in an effect keyed on the lifecycle event, so onRetry() is called once each
    // time the observed lifecycle event becomes ON_RESUME.
    LaunchedEffect(lifecycleEvent) {
        // Other events, such as ON_PAUSE, also restart the effect but do nothing.
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.onRetry()
        }
    }

    // focus the search field on first show when no term is entered yet
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when Search enters the composition and uses the term
        // held at that moment. For example, a screen shown with "bob" already in state leaves the
        // field unfocused.
        if (state.searchTerm.isBlank()) {
            searchTermFocusRequester.requestFocus()
        }
    }
}

/**
 * Draws one category pill as clickable text. The selected pill gets a TextColor background with
 * AccentColor text; the others get a transparent background with TextColor text.
 */
@Composable
private fun SearchCategoryButton(
    category: SearchCategory,
    selectedCount: Long? = null,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Label examples: People with a count of 3 becomes "People (3)". A null count gives just
    // "People", while a count of 0 still shows "People (0)".
    Text(
        text = categoryTitle(category) + (selectedCount?.let { " (" + it + ")" } ?: ""),
        modifier = modifier
            .clickable { onClick() }
            .background(if (selected) TextColor else Color.Transparent, RoundedCornerShape(50))
            .clip(RoundedCornerShape(50))
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp),
        color = if (selected) AccentColor else TextColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
    )
}

/**
 * Maps each category to its fixed English label. The when has no else, so adding a category
 * requires a label here too.
 */
private fun categoryTitle(category: SearchCategory): String =
    when (category) {
        SearchCategory.People -> "People"
        SearchCategory.Events -> "Events"
        SearchCategory.Merchants -> "Merchants"
        SearchCategory.Partners -> "Partners"
    }
