/*
 * Lists the app's informational pages, each with a display title and a fixed web link.
 */
package app.model2

enum class InfoLink(val title: String, val url: String) {
	AboutUs("About Us", "https://company.example/about-us"),
	PrivacyPolicy("Privacy policy", "https://company.example/privacy-policy"),
	Terms("Terms of use", "https://company.example/terms-of-use"),
	ContactUs("Contact Us", "https://company.example/contact-us"),
	FAQs("FAQs", "https://company.example/faqs");

	companion object {
		/**
		 * Returns every entry in declaration order.
		 */
		fun getAll(): List<InfoLink> = values().toList()
	}
}
