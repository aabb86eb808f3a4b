/*
 * Rewrites android.resource URIs of the form package/type/name into the package/numeric-id form,
 * and returns null for any other URI.
 */
package app.uri.fetch

import android.content.res.Resources
import android.net.Uri
import app.image.request.MeetupEventRecord

class ResourceUriFetcher : Fetcher<Uri, Uri> {

    override fun fetch(data: Uri, options: MeetupEventRecord): Uri? {
        return toResourceUri(data, options)
    }

    /**
     * Needs exactly two path segments, read below as resource type and then resource name.
     */
    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == "android.resource" &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
    }

    fun toResourceUri(uri: Uri, options: MeetupEventRecord): Uri? {
        if (!isAndroidResourceUri(uri)) return null

        val packageName = uri.authority.orEmpty()
        val resources: Resources = options.context.packageManager.getResourcesForApplication(packageName)
        val type = uri.pathSegments[0]
        val name = uri.pathSegments[1]

        @Suppress("DEPRECATION")
        val id = resources.getIdentifier(name, type, packageName)
        // getIdentifier returns 0 when no such resource exists, and check then throws
        // IllegalStateException instead of returning a URI.
        check(id != 0) { "Invalid android.resource URI: $uri" }

        return Uri.parse("android.resource://$packageName/$id")
    }
}
