/*
 * Lazily creates one shared NetworkManager that keeps the init params and a single ReportApi built
 * from the first init context. report forwards its string to that client only after init has run
 * and only when getUsesdk() returns 100.
 */
package com.ft.sdk.network;

import android.content.Context;

import com.ft.sdk.http.api.ReportApi;
import com.ft.sdk.msdk.model.init.InitParams;

public class NetworkManager {
  
  /**
   * 单例实例.
   */
  public static NetworkManager instance;
  
  private InitParams initParams;

  /**
   * 锁；为了进行同步锁. 
   */
  public static byte[] lock = new byte[0];
  
  private ReportApi httpClient;

  /**
   * 获取单例实例.
   * 
   * @return 单例实例
   */
  public static NetworkManager getInstance() {
    if (null == instance) {
      synchronized (lock) {
        // Checked again inside the lock so that two threads passing the outer check together
        // create only one instance.
        if (null == instance) {
          instance = new NetworkManager();
        }
      }
    }
    return instance;
  }
  
  public void init(Context context, InitParams initParams){
    this.initParams = initParams;
    // The client is built once; a later init replaces initParams but keeps the client made with
    // the first context.
    if(null == httpClient){
      httpClient = new ReportApi(context);
    }
  }
  
  public void report(String parames) {
    // Before init both fields are null, so calls are dropped without any error.
    if(null != httpClient && null != initParams && initParams.getUsesdk()==100){
      httpClient.send(parames);
    }
  }
}
