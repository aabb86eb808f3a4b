/*
 * Thread that turns a parameter map into a ping URL and passes it to zzc.zza. The constructor only
 * stores the map, so nothing runs until the thread is started.
 */
package app.tracking;

import android.net.Uri;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.identifier.zzc;

import java.util.Map;
import java.util.Set;

final class ConversionPinger extends Thread {
    final Map queryParams;

    ConversionPinger(AdvertisingIdClient adLoader, Map map) {
        this.queryParams = map;
    }

    @Override
    public final void run() {
        Map map = this.queryParams;
        // Every map entry becomes a query parameter of the ping URL.
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        for (String key : (Set<String>) map.keySet()) {
            // A non-String value fails the cast. Pairs are encoded and follow the base id
            // parameter.
            builder.appendQueryParameter(key, (String) map.get(key));
        }
        zzc.zza(builder.build().toString());
    }
}
