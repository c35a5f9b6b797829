/*
 * Runnable that reports a reconnect failure to every registered listener, giving "network
 * unavailable" when the context is still alive and shows no connected network, and "reconnect
 * failure" otherwise.
 */
package app.asr.network

import android.content.Context
import android.net.ConnectivityManager

class ReconnectFailedNotifier(private val client: WebSocketClient) : Runnable {
    override fun run() {
      if (client.listeners != null) {
        for (statusListener in client.listeners!!) {
          val context = client.contextRef.get()
          var reason = "reconnect failure"
          if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
              reason = "network unavailable"
            }
          }
          statusListener.onFailure(reason)
        }
      }
    }
  }
