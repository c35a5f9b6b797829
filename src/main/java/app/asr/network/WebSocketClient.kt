/*
 * Manages one OkHttp WebSocket with optional automatic reconnection, tracked in an integer state:
 * -1 at start or when the context is lost, 0 once an attempt starts, 2 while a reconnect is
 * pending, and send() writes only in state 1. connect() checks the weakly held context and the
 * network, builds the client once, cancels earlier calls and opens the socket through
 * SocketListener, then posts ConnectTimeoutTask. scheduleReconnect() posts ReconnectTask with a
 * growing delay, or ReconnectFailedNotifier from the fifth attempt on.
 */
package app.asr.network

import android.content.Context
import android.net.ConnectivityManager
import app.mainthread.MainThread
import com.youdao.ydasr.AsrParams
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantLock
import okio.ByteString

class WebSocketClient internal constructor(
  context: Context,
  wsUrl: String,
  autoReconnect: Boolean,
  params: AsrParams?
) {
  @JvmField var wsUrl: String
  @JvmField internal var listeners: CopyOnWriteArrayList<ConnectionStatusListener>? = null
  private var request: Request? = null
  @JvmField var socket: WebSocket? = null
  @JvmField var okHttpClient: OkHttpClient? = null
  @JvmField var closedByUser = false
  @JvmField var connecting = false
  private var autoReconnect = false
  private val lock: ReentrantLock = ReentrantLock()

  /**
   * Held weakly; once it is collected, connect() sets state to -1 and posts ContextLostNotifier
   * instead of connecting.
   */
  internal val contextRef : WeakReference<Context> = WeakReference(context)

  @JvmField var state = -1

  /**
   * Counts reconnects scheduled in a row; only cancelReconnect resets it to 0.
   */
  @JvmField var reconnectAttempts = 0


  @JvmField val reconnectRunnable: Runnable = ReconnectTask(this)

  private val socketListener : SocketListener

  @JvmField var params : AsrParams? = null

  init {
    this.wsUrl = wsUrl
    this.autoReconnect = autoReconnect
    socketListener = SocketListener(this)
    this.params = params
  }

  /**
   * 移除状态回调
   */
  fun removeListener(listener: ConnectionStatusListener) {
    if (listeners == null) {
      return
    }
    listeners!!.remove(listener)
    // Dropping an empty list to null makes ReconnectFailedNotifier's null check skip notifying anyone.
    if (listeners!!.size == 0) {
      listeners = null
    }
  }


  /**
   * 连接
   */
  fun connect() {
    synchronized(this) {
      val context = contextRef.get()
      if (context == null) {
        state = -1
        MainThread.runOnMain(ContextLostNotifier(this))
        return
      }
      val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val activeNetworkInfo = cm.activeNetworkInfo
      // With no connected network no socket is opened; scheduleReconnect may queue a retry, or
      // does nothing when auto reconnect is off or the user closed.
      if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
        scheduleReconnect()
        return
      }
      // A second call while connecting or open returns here; state 2 falls through so a pending
      // reconnect can reopen.
      if (state == 0 || state == 1) {
        return
      }
      state = 0
      connecting = false
      if (okHttpClient == null) {
        val clientBuilder = OkHttpClient.Builder()
        // The client does not retry failed connections itself; retries go through
        // scheduleReconnect.
        clientBuilder.retryOnConnectionFailure(false)
        okHttpClient = clientBuilder.build()
      }
      val requestBuilder = Request.Builder()
      requestBuilder.url(wsUrl)
      request = requestBuilder.build()
      // Cancels every call queued or running on this client, so an earlier socket attempt does not
      // run alongside the new one.
      okHttpClient!!.dispatcher().cancelAll()
      lock.lockInterruptibly()
      try {
        okHttpClient!!.newWebSocket(request!!, socketListener)
      } finally {
        lock.unlock()
      }
      // Uses the timeout from params, or 10 000 ms when params is null.
      MainThread.runDelayed(connectTimeoutRunnable, params?.connectTimeout?: 10_000)
    }
  }

  /**
   * 发送消息
   */
  fun send(msg: ByteString): Boolean {
    var sent = false
    // Returns false without sending unless a socket exists and state is 1.
    if (socket != null && state == 1) {
      sent = socket!!.send(msg)
    }
    return sent
  }

  /**
   * 取消重连
   */
  fun cancelReconnect() {
    MainThread.cancel(reconnectRunnable)
    reconnectAttempts = 0
  }


  /**
   * 安排重连
   */
  fun scheduleReconnect() {
    if (!autoReconnect || closedByUser) {
      return
    }
    state = 2
    reconnectAttempts++
    if (reconnectAttempts >= 5) {
      MainThread.runOnMain(ReconnectFailedNotifier(this))
    } else {
      val delayMillis = reconnectAttempts * 500L
      MainThread.runDelayed(reconnectRunnable, if (delayMillis > 10_000) 10_000 else delayMillis)
    }
  }

  /**
   * Posted by connect() after each attempt and handed this client.
   */
  @JvmField val connectTimeoutRunnable: Runnable = ConnectTimeoutTask(this)


}
