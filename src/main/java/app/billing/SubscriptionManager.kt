/*
 * Configures the RevenueCat purchases SDK when an app id is set and keeps its app user in step
 * with the current user from ChatRepository. It also exposes suspend calls for offerings,
 * purchases and restores, which wrap the SDK's callbacks with suspendCoroutine. Customer info
 * pushed by the listener, returned by a purchase or restore, or returned by login or logout all
 * reaches refreshManagementUrl. That method saves the active membership product to the repository
 * and updates the cached management URL that getManagementUrl returns.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.model2.Pleb
import app.repository.ChatRepository
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.Store
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.logInWith
import com.revenuecat.purchases.logOutWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SubscriptionManager(context: Context, private val sdk: ChatRepository) {
    /**
     * This scope is never cancelled in this class. It runs the repository writes and the
     * current-user collection for as long as the manager lives.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Stays null until customer info arrives. It is also null when the SDK gives no URL and the
     * first active entitlement is not from Stripe.
     */
    private var managementUrl: Uri? = null

    fun getManagementUrl(): Uri? = managementUrl

    private fun handleCustomerInfo(customerInfo: CustomerInfo) {
        refreshManagementUrl(customerInfo)
    }

    private fun applyCustomerInfo(customerInfo: CustomerInfo
    ) {
        refreshManagementUrl(customerInfo)
    }

    /**
     * The membership save runs asynchronously on scope and may finish after managementUrl is set.
     * Without an active "membership" entitlement, it saves a null product id.
     */
    private fun refreshManagementUrl(customerInfo: CustomerInfo) {
        scope.launch {
            val entitlement = customerInfo.entitlements.active["membership"]
            sdk.saveMembershipProduct(productId = entitlement?.productIdentifier)
        }
        // Without a management URL, fall back to the billing portal when the first active entitlement is from Stripe.
        val managementUri = customerInfo.managementURL
            ?: if (customerInfo.entitlements.active.values.firstOrNull()?.store == Store.STRIPE) {
                Uri.parse("https://billing.example/p/login/customer-portal")
            } else {
                null
            }
        managementUrl = managementUri
    }

    /**
     * Resolves with the current offering's packages, or an empty list when there is no current
     * offering. An SDK error is thrown to the caller as an Exception carrying its message. An
     * exception thrown while starting the request is passed on through the continuation.
     */
    suspend fun fetchOfferings(): List<Package> = suspendCoroutine { continuation
        ->
        try {
            Purchases.sharedInstance.getOfferingsWith(
                onError = { err -> continuation.resumeWithException(Exception(err.message)) },
                onSuccess = { offerings ->
                    val availablePackages = offerings.current?.availablePackages ?: listOf()
                    continuation.resume(availablePackages)
                }
            )
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    /**
     * Returns true only after a successful purchase, once its customer info is applied. Any error,
     * whether the user cancelled or not, returns false instead of throwing.
     */
    suspend fun purchasePackage(activity: Activity, packageModel: Package): Boolean {
        return suspendCoroutine { continuation
            ->
            val params = PurchaseParams.Builder(activity, packageModel).build()
            Purchases.sharedInstance.purchaseWith(
                params,
                onError = { error, userCancelled ->
                    if (userCancelled) {
                        continuation.resume(false)
                    } else {
                        continuation.resume(false)
                    }
                },
                onSuccess = { transaction, customerInfo ->
                    applyCustomerInfo(customerInfo)
                    continuation.resume(true)
                }
            )
        }
    }

    suspend fun restorePurchases() {
        // An unconfigured store (no app id) has nothing to restore.
        if (!Purchases.isConfigured) return
        // Restore errors are swallowed: the call completes normally and the cached state stays as
        // it was.
        suspendCoroutine { continuation
            ->
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { _ -> continuation.resume(Unit) },
                onSuccess = { customerInfo ->
                    applyCustomerInfo(customerInfo)
                    continuation.resume(Unit)
                }
            )
        }
    }

    /**
     * Handles each value of the current-user flow. A null user logs the SDK out, and a non-null
     * user logs it in under user.id. In both cases the resulting customer info is applied.
     */
    private class AccountSyncCollector(private val manager: SubscriptionManager) : FlowCollector<Pleb?> {
        override suspend fun emit(value: Pleb?) {
            val user = value
            if (user == null) {
                Purchases.sharedInstance.logOutWith(
                    onSuccess = { customerInfo -> syncCustomerInfo(manager, customerInfo) }
                )
            } else {
                Purchases.sharedInstance.logInWith(
                    appUserID = user.id,
                    onSuccess = { customerInfo, created -> identifyUser(user, manager, customerInfo, created) }
                )
            }
        }

        private fun syncCustomerInfo(subscriptionManager: SubscriptionManager, customerInfo: CustomerInfo) {
            subscriptionManager.applyCustomerInfo(customerInfo)
        }

        /**
         * After a login succeeds, collects device identifiers and passes the user's email and name
         * to the SDK, then applies the customer info.
         */
        private fun identifyUser(user: Pleb, subscriptionManager: SubscriptionManager, customerInfo: CustomerInfo, created: Boolean) {
            Purchases.sharedInstance.collectDeviceIdentifiers()
            Purchases.sharedInstance.setEmail(user.email)
            Purchases.sharedInstance.setDisplayName(user.name)
            subscriptionManager.applyCustomerInfo(customerInfo)
        }
    }
    init {
        // The purchases SDK refuses an empty app id, and the app id setting is empty when unset:
        // then the store stays unconfigured, offers no packages and sells nothing in-app.
        if (sdk.secrets.revenueCatAppId.isNotEmpty()) {
            Purchases.configure(PurchasesConfiguration.Builder(context, sdk.secrets.revenueCatAppId).build())
            // Updates pushed by the SDK take the same refreshManagementUrl path as purchase and
            // restore results.
            Purchases.sharedInstance.updatedCustomerInfoListener = object : UpdatedCustomerInfoListener {
                override fun onReceived(customerInfo: CustomerInfo) {
                    handleCustomerInfo(customerInfo)
                }
            }
            // Started only after configure. Every change of the current user re-runs login or
            // logout.
            scope.launch {
                sdk.observeCurrentUser().collect(AccountSyncCollector(this@SubscriptionManager))
            }
        }
    }
}
