/*
 * Injection entry point that HiltMessagingService reaches through its generated component during
 * onCreate.
 */
package app.billing;

import com.quanotra.services.CustomFirebaseMessagingService;

public interface ServiceInjector {
    void inject(CustomFirebaseMessagingService service);
}
