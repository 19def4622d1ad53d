// Stand-in for the P2P live engine's service (a native library, not served): it holds no engine and does nothing.
package com.tvbus.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TVService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
