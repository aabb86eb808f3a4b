/*
 * Keeps a Crashlytics UserMetadata instance private and exposes no members of its own.
 */
package app.session2

import com.google.firebase.crashlytics.internal.metadata.UserMetadata

class UserMetadataHolder(private val userMetadata: UserMetadata)
