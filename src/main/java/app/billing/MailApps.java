/*
 * Supplies a fixed list of known email apps, each pairing a display name with an Android package
 * name.
 */
package app.billing;

import app.chat.EmailApp;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class MailApps {

    /**
     * Built once when the class loads, sorted alphabetically by display name, and returned as the
     * same shared instance on every getMailApps call.
     */
    private static final List MAIL_APPS = CollectionsKt.listOf(new EmailApp[]{new EmailApp("Fastmail", "com.fastmail.app"), new EmailApp("Gmail", "com.google.android.gm"), new EmailApp("Gmail Go", "com.google.android.gm.lite"), new EmailApp("Mail.ru", "ru.mail.mailapp"), new EmailApp("Microsoft Outlook", "com.microsoft.office.outlook"), new EmailApp("Microsoft Outlook Lite", "com.microsoft.outlooklite"), new EmailApp("Proton Mail", "ch.protonmail.android"), new EmailApp("Samsung Email", "com.samsung.android.email.provider"), new EmailApp("Spark", "com.readdle.spark"), new EmailApp("Yahoo Mail", "com.yahoo.mobile.client.android.mail")});

    public static final List getMailApps() {
        return MAIL_APPS;
    }
}
