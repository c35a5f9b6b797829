/*
 * Starts AsyncTask instances on a shared executor, rejecting a null task with NullPointerException
 * and a call from off the main thread with IllegalStateException.
 */
package app.async;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Looper;

import app.util.AppUtils;

import java.util.concurrent.Executor;

/**
 * 异步任务执行器。<br>
 * 
 * 
 */
public class TaskExecutor {
  /**
   * Public and mutable: each executeTask call uses whatever executor is stored here at the moment
   * of the call.
   */
  public static Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;

  /**
   * 执行任务
   * 
   * @param task 异步任务
   * @param params 异步任务执行所需参数
   * @throws IllegalStateException 如果该方法调用同步条件不为真
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  public static <P> void executeTask(AsyncTask<P, ?, ?> task, P... params) {
    if (task == null) {
      String message = AppUtils.format("Unable to execute null AsyncTask.", new Object[] {""});
      throw new NullPointerException(message);
    }

    // Looper.myLooper() is null on a thread without a looper, so such threads fail the check as
    // well.
    if (!Looper.getMainLooper().equals(Looper.myLooper())) {
      String message = AppUtils.format("AsyncTask must be executed on the main thread", new Object[] {""});
      throw new IllegalStateException(message);
    }

    task.executeOnExecutor(executor, params);
  }
}
