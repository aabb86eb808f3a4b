/*
 * Renders the profile edit form and turns each user edit into a call on an EditProfileCallbacks
 * instance, whose state flow drives what is drawn. Pictures follow a fixed chain: a thumbnail tap
 * forwards its index, the source alert offers camera or gallery, and the results feed back through
 * onImageSelected. The camera path runs through three launchers in order: permission request, then
 * TakePicture into a fresh cache file, then hand-off of that file's content Uri. The merchant flag
 * switches between personal fields and merchant fields, and taps on the read-only address field
 * reach the address search through a shared interaction source.
 */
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
import app.display.toContentUri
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
  viewModel: EditProfileCallbacks = hiltViewModel<ProfileEditor>(),
) {
  // Every new state emission recomposes the whole form, so each field below always shows the
  // editor's current value rather than any local copy.
  val state by viewModel.state.collectAsState()
  val context = LocalContext.current
  // Holds the camera output file across recompositions. It starts as cacheDir/empty.jpg and
  // handleCameraCapture replaces it with a random name before each capture.
  val tempFile = remember { mutableStateOf(File(context.cacheDir, "empty.jpg")) }
  // The gallery picker's result Uri is null when the user backs out, which handlePickedPicture
  // filters.
  val imagePickerLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
        ) { uri ->
    handlePickedPicture(viewModel, context, uri)
  }
  // Here the Boolean is TakePicture's result, true only when the camera app wrote an image into
  // the Uri it was given.
  val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
        ) { granted ->
    handleCameraResult(tempFile, context, viewModel, granted)
  }
  // Last link of the camera chain to be declared but first to run: only a granted permission leads
  // to cameraLauncher being launched.
  val cameraPermission = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
        ) { granted ->
    handleCameraCapture(tempFile, context, cameraLauncher, granted)
  }
  // Shared by the address field and the LaunchedEffect below. It is both the effect's key and the
  // source whose presses are collected.
  val interactionSource = remember { MutableInteractionSource() }

  Column(
    modifier = Modifier.background(MaterialTheme.colorScheme.surface)
    ) {
    // The spinner follows state.saving. Done only forwards to saveProfile, and leaving the screen
    // happens later through state.navigateBack.
    EditProfileTopBar(
      onCancelClick = navigateBack,
      onDoneClick = { saveProfile(viewModel) },
      showProgress = state.saving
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
        // The index passed on click is the thumbnail's position in state.imageStates. It is used to
        // pick which picture the alert acts on.
        state.imageStates.forEachIndexed { index, picture ->
          EditProfileImage(picture.imageUrl, picture.imageUri, { onPictureClick(viewModel, index) })
        }
      }

      Column(
        modifier = Modifier.padding(horizontal = 16.dp)
        ) {
        // Input is capped at 21 characters and passed through the letters, digits and whitespace
        // filter before onNameChanged sees it.
        AuthenticationTextField(
          title = "Profile name",
          modifier = Modifier.padding(top = 16.dp),
          value = state.name,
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

        // Shows state.slugError under the field; the error comes from the editor, not from this
        // field's own filter.
        AuthenticationTextField(
          title = "User name",
          modifier = Modifier.padding(top = 20.dp),
          value = state.slug,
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
          error = state.slugError
          )

        // The cap depends on the profile type: 800 characters for merchants, 400 otherwise.
        AuthenticationTextField(
          title = "Bio",
          modifier = Modifier.padding(top = 20.dp),
          value = state.bio,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Go,
          onValueChange = { updateBio(viewModel, it) },
          onClick = { ignoreBioClick() },
          maxLength = if (state.merchant) 800 else 400,
          minLines = 5,
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )

        // Profession, City, Interests and Birth year exist only for non-merchant profiles, so
        // their state is never edited on a merchant profile.
        if (!state.merchant) {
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

        if (!state.merchant) {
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

          // Birth-year choices come from state.birthdayPickerValues. The footer text shows while nothing is
          // selected.
          Picker(
            title = "Birth year",
            defaultText = "<Please select>",
            values = state.birthdayPickerValues,
            defaultValue = state.birthday,
            onSelectionChanged = { updateBirthYear(viewModel, it) },
            modifier = Modifier
              .fillMaxWidth()
              .padding(top = 20.dp, bottom = 30.dp),
            )
        } else {
          // Read-only, and its onValueChange drops input, so state.displayAddress only changes
          // through the address search wired in the LaunchedEffect.
          AuthenticationTextField(
            title = "Address",
            modifier = Modifier.padding(top = 20.dp),
            value = state.displayAddress,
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

          // The visual transformation formats only what is drawn; state.phoneNumber and
          // onPhoneNumberChanged keep the unformatted digits.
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

        // A null owner slug is shown as an empty field, so the first keystroke sends a non-null
        // string.
        if (state.merchant) {
          AuthenticationTextField(
            title = "Merchant Owner Username",
            modifier = Modifier.padding(top = 20.dp),
            value = state.merchantOwnerSlug ?: "",
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done,
            onValueChange = { updateMerchantOwner(viewModel, it) },
            onClick = { ignoreMerchantClick() },
            enabled = true,
            showLabel = true,
            isPassword = false,
            fontWeight = FontWeight.Medium,
            error = state.ownerSlugError
            )

          // One row per weekday in enum order. Each row's hours are looked up by the day's
          // apiValue key, not by the enum value itself.
          SectionTitle("Days Of Operation")
          Column(verticalArrangement = Arrangement.spacedBy(20.dp)) {
            Weekday.entries.forEach { day ->
              val hours = state.openingTimes[day.apiValue]
              // Three callbacks per day: replace the whole day, replace the slot at an index, and
              // remove the slot at an index.
              EditProfileTimeSlots(day, hours, { updateDayHours(viewModel, day, it) }, { slot, index -> updateTimeSlot(viewModel, day, slot, index) }, { toggleDay(viewModel, day, it) })
            }
          }
        }

        SectionTitle("Socials")

        // Editable only once the profile is loaded. While saveEnabled is false, the value can
        // be shown but not changed.
        AuthenticationTextField(
          title = "Nostr",
          modifier = Modifier.padding(top = 20.dp),
          value = state.nostr,
          readOnly = !state.saveEnabled,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Done,
          onValueChange = { updateNostr(viewModel, it) },
          onClick = { ignoreNostrClick() },
          enabled = true,
          showLabel = true,
          isPassword = false,
          fontWeight = FontWeight.Medium
          )

        // The "@" is only a leading icon; state.twitterSlug holds the handle without it.
        AuthenticationTextField(
          title = "X",
          modifier = Modifier.padding(top = 10.dp),
          leadingIcon = { Text("@") },
          value = state.twitterSlug,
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

  if (state.showPictureSourceAlert) {
    // Removal is offered only when state.hasMultipleValidSuggestions is true. Every action first
    // calls clearSavedFlag, the same call used on dismiss.
    PictureSourceAlert(
      canRemovePicture = state.hasMultipleValidSuggestions,
      onTakePicture = { requestCameraPermission(viewModel, cameraPermission) },
      onFindPicture = { requestGalleryPermission(viewModel, imagePickerLauncher) },
      onRemovePicture = { dismissPhotoDialog(viewModel) },
      onDismiss = viewModel::clearSavedFlag
      )
  }

  // Checked during composition, so it repeats on every recomposition while the flag stays true;
  // onReset runs before leaving.
  if (state.navigateBack) {
    viewModel.onReset()
    navigateBack()
  }
  // Keyed on a remembered source, so this runs once while the screen stays in composition. The
  // cast requires viewModel to be a ProfileEditor; any other EditProfileCallbacks makes it
  // throw.
  LaunchedEffect(interactionSource) {
    // Hands the editor to the address search in EditProfile mode before any tap can open it.
    searchAddressViewModel.handleEvent(SearchAddressMode.EditProfile, viewModel as ProfileEditor)
    // Taps on the read-only address field open the address search.
    interactionSource.interactions.collect(PictureDialogCollector(onAddressClick))
  }
}

/**
 * Does nothing on a cancelled pick; otherwise the editor receives the picked Uri and the context
 * it needs to read it.
 */
private fun handlePickedPicture(viewModel: EditProfileCallbacks, context: Context, uri: Uri?) {
  if (uri != null) {
    viewModel.onImageSelected(uri, context)
  }
}

/**
 * Reads tempFile at result time, which is the file handleCameraCapture created just before
 * launching, not the initial empty.jpg.
 */
private fun handleCameraResult(tempFile: MutableState<File>, context: Context, viewModel: EditProfileCallbacks, granted: Boolean) {
  if (granted) {
    viewModel.onImageSelected(tempFile.value.toContentUri(context), context)
  }
}

private fun saveProfile(viewModel: EditProfileCallbacks) {
  viewModel.saveProfile()
}

/**
 * Only records which thumbnail was tapped; whether the alert appears depends on
 * state.showPictureSourceAlert.
 */
private fun onPictureClick(viewModel: EditProfileCallbacks, index: Int) {
  viewModel.onImageIndexChanged(index)
}

private fun updateDisplayName(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onNameChanged(it)
}

/**
 * This and the other ignore*Click helpers return Unit, so a tap on a field does nothing beyond
 * what the text field does itself.
 */
private fun ignoreNameClick() = Unit

private fun updateUserName(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onSlugChanged(it)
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
  viewModel.onBirthdayChanged(it)
}

/**
 * Throws away typed text for the read-only address field; addresses arrive only from the search.
 */
private fun ignoreAddressChange(it: String) = Unit

private fun ignoreAddressClick() = Unit

private fun updatePhone(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onPhoneNumberChanged(it)
}

private fun ignorePhoneClick() = Unit

private fun updateMerchantOwner(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onMerchantOwnerSlugChanged(it)
}

private fun ignoreMerchantClick() = Unit

/**
 * Replaces the whole OpeningTimeDay for one weekday, as opposed to the per-slot updates below.
 */
private fun updateDayHours(viewModel: EditProfileCallbacks, day: Weekday, it: OpeningTimeDay) {
  viewModel.onOpeningDayChanged(day, it)
}

private fun updateTimeSlot(viewModel: EditProfileCallbacks, day: Weekday, timeSlot: OpeningTimeSlot, index: Int) {
  viewModel.onOpeningSlotChanged(day, timeSlot, index)
}

/**
 * Despite its name, this removes the slot at the given index for that day through
 * onOpeningSlotRemoved.
 */
private fun toggleDay(viewModel: EditProfileCallbacks, day: Weekday, index: Int) {
  viewModel.onOpeningSlotRemoved(day, index)
}

private fun updateNostr(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onNostrChanged(it)
}

private fun ignoreNostrClick() = Unit

private fun updateX(viewModel: EditProfileCallbacks, it: String) {
  viewModel.onTwitterSlugChanged(it)
}

private fun ignoreXClick() = Unit

/**
 * Clears the flag before asking for the camera permission; the capture itself starts only from the
 * permission result.
 */
private fun requestCameraPermission(viewModel: EditProfileCallbacks, launcher: ActivityResultLauncher<String>) {
  viewModel.clearSavedFlag()
  launcher.launch(Manifest.permission.CAMERA)
}

private fun requestGalleryPermission(viewModel: EditProfileCallbacks, launcher: ActivityResultLauncher<String>) {
  viewModel.clearSavedFlag()
  launcher.launch("image/*")
}

/**
 * Used as the alert's remove action: it clears the flag and then calls refreshOpeningHours.
 */
private fun dismissPhotoDialog(viewModel: EditProfileCallbacks) {
  viewModel.clearSavedFlag()
  viewModel.refreshOpeningHours()
}

/**
 * Runs only on a granted permission; a denial leaves tempFile and the screen unchanged.
 */
private fun handleCameraCapture(tempFile: MutableState<File>, context: Context, launcher: ActivityResultLauncher<Uri>, granted: Boolean) {
  if (granted) {
    // Deletes the previous capture file before it is replaced, starting with empty.jpg on the
    // first capture, so old captures do not pile up in the cache.
    tempFile.value.delete()
    // A random UUID name gives each capture its own file, so a new photo never overwrites a Uri
    // the editor already received.
    tempFile.value = File(context.cacheDir, "${UUID.randomUUID()}.jpg")
    // When no camera activity exists, the exception is swallowed and nothing else happens;
    // tempFile already points at the new, unwritten file.
    try {
      launcher.launch(tempFile.value.toContentUri(context))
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
