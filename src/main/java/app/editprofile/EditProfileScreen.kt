package app.editprofile

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.display.FileUris
import app.model2.OpeningTimeDay
import app.model2.OpeningTimeSlot
import app.model2.Weekday
import app.phone.PhoneNumberVisualTransformation
import app.searchaddress.SearchAddressMode
import app.searchaddress.SearchAddressView
import app.ui.common.AuthenticationTextField
import app.ui.common.PictureSourceAlert
import app.ui.common.Picker
import app.ui.common.PickerValue
import app.ui.common.TextFilter
import app.ui.theme.SectionTitleColor
import java.io.File
import java.util.UUID

/**
 * Edit-profile form: the top bar, a horizontally scrolling row of pictures and a vertical stack of
 * [AuthenticationTextField]s. Personal profiles show profession, city, interests and birth year;
 * merchant profiles show address, phone number, owner user name and the days of operation. Owns
 * the activity-result launchers (image picker, camera, camera permission) and the temp camera file.
 */
@Composable
fun EditProfile(
  navigateBack: () -> Unit,
  onAddressClick: () -> Unit,
  searchAddressViewModel: SearchAddressView,
  viewModel: EditProfileCallbacks = hiltViewModel<EditProfileViewModel>(),
) {
  val state by viewModel.state.collectAsState()
  val context = LocalContext.current
  // Holds the file the camera writes into. It starts as a placeholder name, and
  // handleCameraCapture swaps in a fresh file before every launch. Keeping it in remembered state
  // lets the camera result read the same file that was launched.
  val tempFile = remember { mutableStateOf(File(context.cacheDir, "empty.jpg")) }
  val imagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
        ) { uri ->
    handlePickedPicture(viewModel, context, uri)
  }
  // TakePicture reports whether the image was saved into the URI it was given. That saved file is
  // tempFile's current value.
  val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
        ) { granted ->
    handleCameraResult(tempFile, context, viewModel, granted)
  }
  // The camera is launched only from this permission callback, so no capture starts without a
  // granted CAMERA permission.
  val cameraPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
        ) { granted ->
    handleCameraCapture(tempFile, context, cameraLauncher, granted)
  }
  // Shared with the read-only Address field. The LaunchedEffect below watches its presses to open
  // the address search.
  val interactionSource = remember { MutableInteractionSource() }

  Column(
    modifier = Modifier.background(MaterialTheme.colorScheme.surface)
    ) {
    EditProfileTopBar(
      onBackClick = navigateBack,
      onEditClick = { onPhotoPickerClick(viewModel) },
      pictureUrl = state.pictureUrl
      )

    Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(vertical = 16.dp)
      ) {
      Row(
        modifier = Modifier
          .horizontalScroll(rememberScrollState())
          .padding(horizontal = 16.dp)
        ) {
        // The index passed on click is the thumbnail's position in state.pictures. It is used to
        // pick which picture the alert acts on.
        state.pictures.forEachIndexed { index, picture ->
          PictureThumbnail(picture.url, picture.uri, { onPictureClick(viewModel, index) })
        }
      }

      Column(
        modifier = Modifier.padding(horizontal = 16.dp)
        ) {
        // Capped at 21 characters. The filter accepts letters, digits and whitespace.
        AuthenticationTextField(
          title = "Profile name",
          modifier = Modifier.padding(top = 16.dp),
          value = state.profileName,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Go,
          onValueChange = { updateDisplayName(viewModel, it) },
          onClick = { ignoreNameClick() },
          maxLength = 21,
          singleLine = false,
          filter = TextFilter.NumbersAndCharactersAndWhitespaces,
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )

        // The Slug filter restricts input to the characters allowed in a user name. The error
        // shown below comes from state, not from this field.
        AuthenticationTextField(
          title = "User name",
          modifier = Modifier.padding(top = 20.dp),
          value = state.userName,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Go,
          onValueChange = { updateUserName(viewModel, it) },
          onClick = { ignoreUserNameClick() },
          maxLength = 21,
          singleLine = false,
          filter = TextFilter.Slug,
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium,
          error = state.userNameError
          )

        // Merchants get twice the bio length of personal profiles, 800 against 400 characters.
        AuthenticationTextField(
          title = "Bio",
          modifier = Modifier.padding(top = 20.dp),
          value = state.bio,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Go,
          onValueChange = { updateBio(viewModel, it) },
          onClick = { ignoreBioClick() },
          maxLength = if (state.isMerchant) 800 else 400,
          minLines = 5,
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )

        if (!state.isMerchant) {
          AuthenticationTextField(
            title = "Profession",
            modifier = Modifier.padding(top = 20.dp),
            value = state.profession,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Go,
            onValueChange = { updateProfession(viewModel, it) },
            onClick = { ignoreProfessionClick() },
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium
            )
        }

        AuthenticationTextField(
          title = "Website",
          modifier = Modifier.padding(top = 20.dp),
          value = state.website,
          keyboardType = KeyboardType.Uri,
          imeAction = ImeAction.Done,
          onValueChange = { updateWebsite(viewModel, it) },
          onClick = { ignoreWebsiteClick() },
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )

        if (!state.isMerchant) {
          AuthenticationTextField(
            title = "City",
            modifier = Modifier.padding(top = 20.dp),
            value = state.city,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.None,
            onValueChange = { updateCity(viewModel, it) },
            onClick = { ignoreCityClick() },
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium
            )

          AuthenticationTextField(
            title = "Interests",
            modifier = Modifier.padding(top = 20.dp),
            value = state.interests,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.None,
            onValueChange = { updateInterests(viewModel, it) },
            onClick = { ignoreInterestsClick() },
            maxLines = 3,
            singleLine = true,
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium
            )

          // Birth-year choices come from state.birthYears. The footer text shows while nothing is
          // selected.
          Picker(
            headerText = "Birth year",
            footerText = "<Please select>",
            yearValues = state.birthYears,
            selectedValue = state.birthYear,
            valueChange = { updateBirthYear(viewModel, it) },
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = 20.dp, bottom = 30.dp),
            enabled = true
            )
        } else {
          // Read-only, so typed changes are dropped. Taps reach the address search through
          // interactionSource instead of onClick.
          AuthenticationTextField(
            title = "Address",
            modifier = Modifier.padding(top = 20.dp),
            value = state.address,
            readOnly = true,
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Go,
            onValueChange = { ignoreAddressChange(it) },
            onClick = { ignoreAddressClick() },
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium,
            interactionSource = interactionSource
            )

          AuthenticationTextField(
            title = "Phone Number",
            modifier = Modifier.padding(top = 20.dp),
            value = state.phoneNumber,
            visualTransformation = PhoneNumberVisualTransformation(),
            keyboardType = KeyboardType.Phone,
            imeAction = ImeAction.Done,
            onValueChange = { updatePhone(viewModel, it) },
            onClick = { ignorePhoneClick() },
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium
            )
        }

        if (state.isMerchant) {
          AuthenticationTextField(
            title = "Merchant Owner Username",
            modifier = Modifier.padding(top = 20.dp),
            value = state.merchantOwnerUserName ?: "",
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
            onValueChange = { updateMerchantOwner(viewModel, it) },
            onClick = { ignoreMerchantClick() },
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium,
            error = state.merchantOwnerUserNameError
            )

          SectionTitle("Days Of Operation")
          Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            // Rows follow Weekday declaration order. A day with no entry under its apiValue gets
            // null hours.
            Weekday.entries.forEach { day ->
              val hours = state.openingHours[day.apiValue]
              OpeningDayRow(day, hours, { updateDayHours(viewModel, day, it) }, { slot, index -> updateTimeSlot(viewModel, day, slot, index) }, { toggleDay(viewModel, day, it) })
            }
          }
        }

        SectionTitle("Socials")

        // Editable only once a nostr profile is loaded. While nostrProfile is null, the value can
        // be shown but not changed.
        AuthenticationTextField(
          title = "Nostr",
          modifier = Modifier.padding(top = 20.dp),
          value = state.nostr,
          readOnly = state.nostrProfile == null,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Done,
          onValueChange = { updateNostr(viewModel, it) },
          onClick = { ignoreNostrClick() },
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )

        // The "@" is only a leading icon, so it is not part of the stored handle.
        AuthenticationTextField(
          title = "X",
          modifier = Modifier.padding(top = 10.dp),
          leadingIcon = { Text("@") },
          value = state.xHandle,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Done,
          onValueChange = { updateX(viewModel, it) },
          onClick = { ignoreXClick() },
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )
      }
    }
  }

  // The picture-source alert is driven by state. Every action in it, and dismissing it, clears the
  // flag through onPictureSourceAlertShown.
  if (state.showPictureSourceAlert) {
    PictureSourceAlert(
      canRemovePicture = state.canRemovePicture,
      onTakePicture = { requestCameraPermission(viewModel, cameraPermission) },
      onFindPicture = { requestGalleryPermission(viewModel, imagePickerLauncher) },
      onRemovePicture = { dismissPhotoDialog(viewModel) },
      onDismiss = viewModel::onPictureSourceAlertShown
      )
  }

  // This runs in the composition body, not in an effect. It repeats on every recomposition for as
  // long as shouldNavigateBack stays true. The view model is told before navigation happens.
  if (state.shouldNavigateBack) {
    viewModel.onNavigatedBack()
    navigateBack()
  }
  // Keyed on a remembered source, so this runs once while the screen stays in composition. The
  // cast requires viewModel to be an EditProfileViewModel; any other EditProfileCallbacks makes it
  // throw.
  LaunchedEffect(interactionSource) {
    searchAddressViewModel.handleEvent(SearchAddressMode.EditProfile, viewModel as EditProfileViewModel)
    // Taps on the read-only address field open the address search.
    interactionSource.interactions.collect(PictureDialogCollector(onAddressClick))
  }
}

/**
 * GetContent delivers null when the user backs out without choosing, and then nothing is selected.
 */
private fun handlePickedPicture(viewModel: EditProfileCallbacks, context: Context, uri: Uri?) {
  if (uri != null) {
    viewModel.onPictureSelected(uri, context)
  }
}

/**
 * On false, the temp file may be empty or partial, so it is never passed on.
 */
private fun handleCameraResult(tempFile: MutableState<File>, context: Context, viewModel: EditProfileCallbacks, granted: Boolean) {
  if (granted) {
    viewModel.onPictureSelected(FileUris.contentUriFor(tempFile.value, context), context)
  }
}

private fun onPhotoPickerClick(viewModel: EditProfileCallbacks) {
  viewModel.onPhotoPickerClick()
}

private fun onPictureClick(viewModel: EditProfileCallbacks, index: Int) {
  viewModel.onPictureClick(index)
}

private fun updateDisplayName(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onProfileNameChanged(it)
}

private fun ignoreNameClick() = Unit

private fun updateUserName(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onUserNameChanged(it)
}

private fun ignoreUserNameClick() = Unit

private fun updateBio(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onBioChanged(it)
}

private fun ignoreBioClick() = Unit

private fun updateProfession(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onProfessionChanged(it)
}

private fun ignoreProfessionClick() = Unit

private fun updateWebsite(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onWebsiteChanged(it)
}

private fun ignoreWebsiteClick() = Unit

private fun updateCity(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onCityChanged(it)
}

private fun ignoreCityClick() = Unit

private fun updateInterests(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onInterestsChanged(it)
}

private fun ignoreInterestsClick() = Unit

private fun updateBirthYear(viewModel: EditProfileCallbacks, it: PickerValue) {
  viewModel.onBirthYearChanged(it)
}

private fun ignoreAddressChange(it: String) = Unit

private fun ignoreAddressClick() = Unit

private fun updatePhone(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onPhoneNumberChanged(it)
}

private fun ignorePhoneClick() = Unit

private fun updateMerchantOwner(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onMerchantOwnerUserNameChanged(it)
}

private fun ignoreMerchantClick() = Unit

private fun updateDayHours(viewModel: EditProfileCallbacks, day: Weekday, it: OpeningTimeDay) {
  viewModel.onOpeningTimeDayChanged(day, it)
}

private fun updateTimeSlot(viewModel: EditProfileCallbacks, day: Weekday, timeSlot: OpeningTimeSlot, index: Int) {
  viewModel.onTimeSlotChanged(day, timeSlot, index)
}

private fun toggleDay(viewModel: EditProfileCallbacks, day: Weekday, index: Int) {
  viewModel.onTimeSlotToggled(day, index)
}

private fun updateNostr(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onNostrChanged(it)
}

private fun ignoreNostrClick() = Unit

private fun updateX(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onXHandleChanged(it)
}

private fun ignoreXClick() = Unit

/**
 * Closes the picture-source alert before the permission request, so it is not still showing when
 * the result returns.
 */
private fun requestCameraPermission(viewModel: EditProfileCallbacks, launcher: ActivityResultLauncher<String>) {
  viewModel.onPictureSourceAlertShown()
  launcher.launch(Manifest.permission.CAMERA)
}

private fun requestGalleryPermission(viewModel: EditProfileCallbacks, launcher: ActivityResultLauncher<String>) {
  viewModel.onPictureSourceAlertShown()
  launcher.launch("image/*")
}

/**
 * Hides the alert and then removes the picture the alert was opened for.
 */
private fun dismissPhotoDialog(viewModel: EditProfileCallbacks) {
  viewModel.onPictureSourceAlertShown()
  viewModel.removePicture()
}

/**
 * Each capture gets a new random file name, and the previous file is deleted first so the cache
 * does not fill up. If no camera app can handle the request, ActivityNotFoundException is
 * swallowed and nothing is selected.
 */
private fun handleCameraCapture(tempFile: MutableState<File>, context: Context, launcher: ActivityResultLauncher<Uri>, granted: Boolean) {
  if (granted) {
    tempFile.value.delete()
    tempFile.value = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
    try {
      launcher.launch(FileUris.contentUriFor(tempFile.value, context))
    } catch (_: ActivityNotFoundException) {
    }
  }
}

/**
 * Section header ("Days Of Operation", "Socials") with top and bottom padding.
 */
@Composable
private fun SectionTitle(title: String) = Text(
  text = title,
  modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
  color = SectionTitleColor,
  fontSize = 17.sp,
  fontWeight = FontWeight.Normal
  )
