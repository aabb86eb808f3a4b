/*
 * Runs the sign-in and sign-up navigation graph: welcome, then either a login path (method choice,
 * address request, one-time code) or a signup path (name, then picture). Three view models are
 * created once here and shared by the screens. Each callback resets or configures a view model
 * before navigating, so the next screen reads prepared state.
 */
package ui.authentication

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import app.chat.AuthState
import app.labels.ShareChannel
import app.ui.common.OnboardingViewModel

@Composable
fun Authentication() {
	val navController = rememberNavController()
	// The view models are keyed to this outer owner rather than to each back-stack entry, so every
	// route shares the same instances; created inside a route, they would be scoped to that entry.
	val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
		"No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
	}
	val emailLoginViewModel = hiltViewModel<EmailLoginViewModel>(viewModelStoreOwner)
	val locationViewModel = hiltViewModel<LocationViewModel>(viewModelStoreOwner)
	val onboardingViewModel = hiltViewModel<OnboardingViewModel>(viewModelStoreOwner)

	Surface(
		color = MaterialTheme.colorScheme.background
	) {
		NavHost(
			navController = navController,
			startDestination = "authentication/welcome",
		) {
			composable(route = "authentication/welcome") {
				Welcome(
					onLoginClick = {
						emailLoginViewModel.resetState()
						emailLoginViewModel.setLoginMode(AuthState.Login)
						navController.navigate("authentication/method")
					},
					onSignupClick = {
						locationViewModel.resetAll()
						navController.navigate("authentication/signup/name")
					}
				)
			}
			composable(route = "authentication/method") {
				// Reads the login mode set by the screen that navigated here, either welcome or
				// signup picture. Email and Nostr both go to the same request route and differ
				// only in the auth method stored.
				ChooseAuthenticationMethod(
					authenticationFlowData = emailLoginViewModel.loginModeValue,
					onBackClick = { navController.popBackStack() },
					onAuthWithEmailClick = {
						emailLoginViewModel.resetState()
						emailLoginViewModel.setAuthMethod(ShareChannel.Email)
						navController.navigate("authentication/login/email")
					},
					onAuthWithNostrClick = {
						emailLoginViewModel.resetState()
						emailLoginViewModel.setAuthMethod(ShareChannel.Nostr)
						navController.navigate("authentication/login/email")
					}
				)
			}
			composable(route = "authentication/login/email") {
				RequestOtpCode(
					viewModel = emailLoginViewModel,
					onBackClick = { navController.popBackStack() },
					navigateToOtp = { navController.navigate("authentication/login/otp") },
					navigateToSignup = {
						locationViewModel.resetAll()
						navController.navigate(
							"authentication/signup/name",
							navOptions {
								// Pops everything above welcome but keeps welcome itself, so back
								// from the signup name screen returns to welcome.
								popUpTo("authentication/welcome")
							}
						)
					}
				)
			}
			composable(route = "authentication/login/otp") {
				EnterOtpCode(
					viewModel = emailLoginViewModel,
					onBackClick = { navController.popBackStack() },
				)
			}
			// Both routes into signup call resetAll first, so each signup starts from reset state.
			composable(route = "authentication/signup/name") {
				SignupName(
					viewModel = locationViewModel,
					termsAndPrivacyFooterViewModel = onboardingViewModel,
					onBackClick = { navController.popBackStack() },
					navigateToPicture = { navController.navigate("authentication/signup/picture") }
				)
			}
			composable(route = "authentication/signup/picture") {
				// The mode this screen hands back is stored before navigating so the method screen
				// shows it.
				SignupPicture(
					viewModel = locationViewModel,
					onBackClick = { navController.popBackStack() },
					navigateToLoginWithEmail = { authenticationFlow ->
						emailLoginViewModel.setLoginMode(authenticationFlow)
						navController.navigate("authentication/method")
					}
				)
			}
		}
	}
}
