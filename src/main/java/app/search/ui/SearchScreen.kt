package app.search.ui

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
import app.connect.ConnectFlowArgs
import app.labels.ScreenName
import app.model2.LoadState
import app.model2.Pleb
import app.nolocation.NoLocation
import app.ui.common.AutoSizeText
import app.ui.common.InfiniteListHandler
import app.ui.common.ProfileButton
import app.ui.common.observeAsState
import app.ui.theme.AccentColor
import app.ui.theme.TextColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Search(
    navigateToSettings: () -> Unit,
    onUserClick: (Pleb) -> Unit,
    navigateToChat: (String, ScreenName) -> Unit,
    launchConnectFlow: (ConnectFlowArgs) -> Unit,
    navigateToEvent: (Pleb) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel,
) {
    val state by viewModel.state.collectAsState()
    // A single LazyListState backs every category's list, so the scroll position carries over when
    // the user switches category.
    val listState = rememberLazyListState()
    val isRefreshing by lazy { state.isRefreshing }
    // One pull-refresh state serves all categories. onRefresh always calls viewModel.refresh(),
    // whichever list is visible.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { viewModel.refresh() },
    )
    // This holds the latest lifecycle event of the current owner and drives the reset check
    // further down.
    val lifecycleEvent by LocalLifecycleOwner.current.lifecycle.observeAsState()
    val categoriesScrollState = rememberScrollState()
    val focusManager = LocalFocusManager.current
    val searchTermFocusRequester = remember { FocusRequester() }
    var isSearchFocused by remember { mutableStateOf(false) }
    val context = LocalContext.current

    Box(modifier) {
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
                AutoSizeText(
                    text = "Search",
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Bold,
                    fontSize = 28.sp,
                    color = MaterialTheme.colorScheme.onBackground,
                )
                ProfileButton(state.avatarUrl) {
                    navigateToSettings()
                }
            }

            Row(Modifier.padding(horizontal = 16.dp)) {
                TextField(
                    value = state.searchTerm,
                    onValueChange = {
                        viewModel.onQueryEntered(it)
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
                            // Clearing goes through the same onQueryEntered path as typing, so the
                            // view model treats the empty string as an ordinary query. The icon
                            // disappears once the term is empty.
                            IconButton(onClick = { viewModel.onQueryEntered("") }) {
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

                // The slide offset is half the button's own width. For example, an 80px-wide
                // button enters from 40px to the right and exits back there.
                AnimatedVisibility(
                    visible = isSearchFocused,
                    enter = fadeIn() + slideInHorizontally { it / 2 },
                    exit = fadeOut() + slideOutHorizontally { it / 2 },
                ) {
                    // Clearing focus flips isSearchFocused through onFocusChanged, which hides
                    // this button again. The entered term is kept.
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
                // selectedCount is asked from the view model for each category on every
                // recomposition of this row.
                state.categories.forEach { category ->
                    SearchCategoryButton(
                        category = category,
                        selectedCount = viewModel.selectedCount(category),
                        selected = state.selectedCategory == category,
                        modifier = Modifier,
                        onClick = {
                            viewModel.selectCategory(category)
                        }
                    )
                }
            }

            // Each category branch applies its own empty, prompt and list rules, keyed on that
            // category's list and load state.
            when (state.selectedCategory) {
                SearchCategory.People -> {

                    when (state.usersDisplayState) {

                        // Retry resets first and then reloads, in that order.
                        UsersDisplayState.NoLocation -> {
                            NoLocation(
                                state.noLocationMessage(),
                                screenName = ScreenName.SearchPeople,
                                onRetry = {
                                    viewModel.reset()
                                    viewModel.reload()
                                }
                            )
                        }

                        UsersDisplayState.Data -> {
                            // "No results" is shown only when the list is empty, the term is
                            // non-blank, and the load state is Success or Finished. Any other load
                            // state falls through to the list branch. That branch renders nothing
                            // for an empty list except the LoadingNext spinner row.
                            if (state.people.isEmpty() && !state.searchTerm.isBlank() &&
                                (state.peopleLoadState == LoadState.Success || state.peopleLoadState == LoadState.Finished)
                            ) {
                                Column(Modifier.verticalScroll(rememberScrollState())) {
                                    NoSearchResults(state.searchTerm, Modifier.padding(16.dp))
                                }
                            } else if (state.people.isEmpty() && state.searchTerm.isBlank()) {
                                // With a blank term and an empty list, the prompt replaces the
                                // list, so pull-to-refresh is not available here. The scrollable
                                // Column lets the 44sp text scroll when it is taller than the
                                // space left.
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
                                Box(Modifier.pullRefresh(pullRefreshState)) {
                                    LazyColumn(
                                        modifier = Modifier.fillMaxSize(),
                                        state = listState,
                                        contentPadding = PaddingValues(vertical = 20.dp),
                                        verticalArrangement = Arrangement.spacedBy(20.dp),
                                    ) {
                                        items(state.people) { pleb ->
                                            PersonItem(
                                                pleb = pleb,
                                                onClick = { onUserClick(pleb) },
                                                onMessageClick = { viewModel.onMessageClick(pleb) },
                                            )
                                        }
                                        // The spinner is appended as an extra list item, so during
                                        // paging the list holds one more item than state.people.
                                        if (state.peopleLoadState == LoadState.LoadingNext) {
                                            item {
                                                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                                    CircularProgressIndicator()
                                                }
                                            }
                                        }
                                    }
                                    // Alpha is 0 whenever isRefreshing is false, so the indicator
                                    // stays invisible while it is only being pulled. It appears
                                    // only during an active refresh.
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

                        // Idle renders nothing below the category row.
                        UsersDisplayState.Idle -> {

                        }
                    }
                }

                SearchCategory.Events -> {
                    if (state.events.isEmpty() && !state.searchTerm.isBlank() &&
                        (state.eventsLoadState == LoadState.Success || state.eventsLoadState == LoadState.Finished)
                    ) {
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            NoSearchResults(state.searchTerm, Modifier.padding(16.dp))
                        }
                    } else if (state.events.isEmpty() && state.searchTerm.isBlank()) {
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
                        Box(Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Events are handed to navigateToEvent, which takes a Pleb, so
                                // event rows are Pleb values. Sharing needs the Android context
                                // from LocalContext.
                                items(state.events) { event ->
                                    EventItem(
                                        event = event,
                                        onClick = { navigateToEvent(event) },
                                        onShareClick = { viewModel.onShareClick(context, event) },
                                    )
                                }
                                if (state.eventsLoadState == LoadState.LoadingNext) {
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

                SearchCategory.Merchants -> {
                    if (state.merchants.isEmpty() && !state.searchTerm.isBlank() &&
                        (state.merchantsLoadState == LoadState.Success || state.merchantsLoadState == LoadState.Finished)
                    ) {
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            NoSearchResults(state.searchTerm, Modifier.padding(20.dp))
                        }
                    } else if (state.people.isEmpty() && state.searchTerm.isBlank()) {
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
                        Box(Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                // Merchant rows have no secondary action. A tap goes through
                                // onUserClick like a person, so merchants are Pleb values too.
                                items(state.merchants) { merchant ->
                                    MerchantItem(
                                        merchant = merchant,
                                        onClick = { onUserClick(merchant) },
                                    )
                                }
                                if (state.merchantsLoadState == LoadState.LoadingNext) {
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

                // Partners has no blank-term prompt. An empty list with a blank term goes straight
                // to the pull-refresh list.
                SearchCategory.Partners -> {
                    if (state.partners.isEmpty() && !state.searchTerm.isBlank() &&
                        (state.partnersLoadState == LoadState.Success || state.partnersLoadState == LoadState.Finished)
                    ) {
                        Column(Modifier.verticalScroll(rememberScrollState())) {
                            NoSearchResults(state.searchTerm, Modifier.padding(16.dp))
                        }
                    } else {
                        Box(Modifier.pullRefresh(pullRefreshState)) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                state = listState,
                                contentPadding = PaddingValues(vertical = 20.dp),
                                verticalArrangement = Arrangement.spacedBy(20.dp),
                            ) {
                                items(state.partners) { partner ->
                                    PartnerItem(
                                        partner = partner,
                                        onClick = { onUserClick(partner) },
                                        onConnectClick = { viewModel.onConnectClick(partner) },
                                    )
                                }
                                if (state.partnersLoadState == LoadState.LoadingNext) {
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
        // This when is an expression with no else, so it must cover every SearchCategory. A new
        // category will not compile here or in categoryTitle until it is mapped.
        val screenName = when (state.selectedCategory) {
            SearchCategory.People -> ScreenName.SearchPeople
            SearchCategory.Events -> ScreenName.SearchEvent
            SearchCategory.Merchants -> ScreenName.SearchMerchants
            SearchCategory.Partners -> ScreenName.SearchPartners
        }
        navigateToChat(it, screenName)
        // This block runs during composition, so it fires again on every recomposition while
        // navigateToChatWithChannelId is non-null. This call tells the view model that navigation
        // has happened.
        viewModel.onChatNavigated()
    }

    state.navigateToConnectionFlowWithUser?.let { user ->
        // the connect flow is only started from the people and partners lists
        val screenName = when (state.selectedCategory) {
            SearchCategory.People -> ScreenName.SearchPeople
            SearchCategory.Partners -> ScreenName.SearchPartners
            else -> null
        }
        // For any category other than People and Partners, no connect flow is launched.
        if (screenName != null) {
            launchConnectFlow(ConnectFlowArgs(user, screenName))
        }
        // This runs even when screenName is null, which happens when Events or Merchants is
        // selected. The request is consumed without launching anything in those cases.
        viewModel.onConnectFlowLaunched()
    }

    // listState is shared by all four category lists, so this handler follows whichever list is
    // currently shown. loadMore is only requested while state.canLoadMore is true, whatever the
    // selected category.
    InfiniteListHandler(listState, 5) {
        if (state.canLoadMore) {
            viewModel.loadMore()
        }
    }

    // This check runs during composition, not in an effect. As long as the last observed lifecycle
    // event is ON_RESUME, every recomposition of this screen calls reset().
    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
        viewModel.reset()
    }

    // focus the search field on first show when no term is entered yet
    LaunchedEffect(Unit) {
        // The check runs once when the effect starts. Because the effect is keyed on Unit, focus
        // is requested again only if the screen leaves and re-enters composition, not when the
        // term later becomes blank.
        if (state.searchTerm.isBlank()) {
            searchTermFocusRequester.requestFocus()
        }
    }
}

@Composable
private fun SearchCategoryButton(
    category: SearchCategory,
    selectedCount: Long? = null,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Background and clip come before the padding, so the pill fill covers the 16dp horizontal and
    // 8dp vertical padding. A count of 3 on People reads "People (3)". A null count reads just
    // "People".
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

private fun categoryTitle(category: SearchCategory): String =
    when (category) {
        SearchCategory.People -> "People"
        SearchCategory.Events -> "Events"
        SearchCategory.Merchants -> "Merchants"
        SearchCategory.Partners -> "Partners"
    }
