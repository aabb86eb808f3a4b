/*
 * Holds an optional image URL and picked Uri, both null by default.
 */
package app.editprofile

import android.net.Uri

data class EditProfileImageViewState(
    val imageUrl: String? = null,
    val imageUri: Uri? = null
)
