package app.asr.network

import android.content.Context
import android.net.ConnectivityManager
import app.mainthread.MainThread
import com.youdao.ydasr.AsrParams
import g.e0
import g.v
import g.x
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock
import okio.ByteString

class WebSocketClient internal constructor(
  context: Context,
  wsUrl: String,
  autoReconnect: Boolean,
  params: AsrParams?
) {
  private var wsUrl: String
  internal var listeners: ArrayList<ConnectionStatusListener>? = null
  private var request: x? = null
  private var socket: e0? = null
  private var okHttpClient: v? = null
  private var closedByUser = false
  private var connecting = false
  private var autoReconnect = false
  private val lock: ReentrantLock = ReentrantLock()

  internal val contextRef : WeakReference<Context> = WeakReference(context)

  /**
   * Seen values: -1 after context loss, 0 once connecting starts, 2 while a reconnect is pending;
   * send needs 1.
   */
  private var state = -1

  private var reconnectAttempts = 0


  private val reconnectRunnable: Runnable = ReconnectTask(this)

  private val socketListener : SocketListener

  private var params : AsrParams? = null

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
    // Dropping an empty list to null makes ReconnectTask2's null check skip notifying anyone.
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
      // With no connected network, no socket is tried; a retry is queued when auto-reconnect
      // allows.
      if (activeNetworkInfo == null || !activeNetworkInfo.isConnected) {
        scheduleReconnect()
        return
      }
      // A second call while connecting or open returns early, so only one socket is opened.
      if (state == 0 || state == 1) {
        return
      }
      state = 0
      connecting = false
      if (okHttpClient == null) {
        val clientBuilder = v.b_2()
        clientBuilder.w = false
        okHttpClient = v(clientBuilder)
      }
      val requestBuilder = x.a_2()
      requestBuilder.a(wsUrl)
      request = requestBuilder.a()
      okHttpClient!!.a.a()
      lock.lockInterruptibly()
      try {
        okHttpClient!!.a(request!!, socketListener)
      } finally {
        lock.unlock()
      }
      // Without params the timeout is 10000 ms.
      MainThread.runDelayed(connectTimeoutRunnable, params?.connectTimeout?: 10_000)
    }
  }

  /**
   * 发送消息
   */
  fun send(msg: ByteString): Boolean {
    var sent = false
    // Returns false while the socket is null or the state is not 1.
    if (socket != null && state == 1) {
      sent = if (msg is String) {
        (socket as g.g0.l.a_2).a(ByteString.encodeUtf8(msg), 1)
      } else {
        (socket as g.g0.l.a_2).a(msg, 2)
      }
    }
    return sent
  }

  /**
   * 取消重连
   */
  fun cancelReconnect() {
    MainThread.cancel(reconnectRunnable)
    // The next backoff starts again at 500 ms.
    reconnectAttempts = 0
  }


  /**
   * 安排重连
   */
  private fun scheduleReconnect() {
    if (!autoReconnect || closedByUser) {
      return
    }
    state = 2
    reconnectAttempts++
    if (reconnectAttempts >= 5) {
      MainThread.runOnMain(ReconnectTask2(this))
    } else {
      val delaym = reconnectAttempts * 500L
      MainThread.runDelayed(reconnectRunnable, if (delaym > 10_000) 10_000 else delaym)
    }
  }

  private val connectTimeoutRunnable: Runnable = ConnectTimeoutTask(this)


}
