/*
 * Decodes a rewards-status JSON into RewardsStatusDto with kotlinx.serialization and passes it
 * through RewardsStatusMapper, checking that the counts reach the model as Long values and that
 * the links and address reach it unchanged. A second test shows that decoding throws when fields
 * are absent. The plain Application keeps the app's own start-up out of these tests.
 */
package app.wallet.mapper

import android.app.Application
import com.quanotra.shared.remote.dto.RewardsStatusDto
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain mapper test: no need of the app's start
class RewardsStatusMapperTest {
    /**
     * ignoreUnknownKeys lets the sample's "extra" key through; a default Json would throw on it.
     */
    private val json = Json { ignoreUnknownKeys = true }

    @Test
    fun rewardsStatusFromTheServerReachesTheReferralModel() {
        // The sample's numbers all fit in Int, yet the model exposes them as Long.
        val dto = json.decodeFromString<RewardsStatusDto>(
            """{"totalEarned":21000,"currentBalance":5000,"totalReferred":3,"totalPendingReferrals":1,
               "referralLink":"https://r.example/abc","payoutLink":"https://p.example/abc",
               "lightningAddress":"me@wallet.example","extra":true}"""
        )
        val status = RewardsStatusMapper().mapRewardsStatus(dto)
        assertEquals(21000L, status.totalEarned)
        assertEquals(5000L, status.currentBalance)
        assertEquals(3L, status.totalReferred)
        assertEquals(1L, status.totalPendingReferrals)
        assertEquals("https://r.example/abc", status.referralLink)
        assertEquals("me@wallet.example", status.lightningAddress)
    }

    /**
     * Only totalEarned is given, so the other required fields are missing and decoding throws
     * MissingFieldException, a subclass of SerializationException.
     */
    @Test(expected = SerializationException::class)
    fun aMissingFieldFailsTheDecode() {
        json.decodeFromString<RewardsStatusDto>("""{"totalEarned":1}""")
    }
}
