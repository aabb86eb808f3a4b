/*
 * Holds a merchant owner's id, name, slug and images.
 */
package app.model2

data class MerchantOwner(
    val id: String,
    val name: String,
    val slug: String,
    val images: List<String>,
) {
    /**
     * Throws NoSuchElementException when images is empty.
     */
    val firstImage: String
        get() = images.first()
}
