/*
 * Copies route parameters into a PageInnerWebView: inject reads the "webUrl" and "webTitle" string
 * extras from the activity's launching intent and writes them to its fields, leaving a field null
 * when its extra is missing.
 */
package com.synodor.futures.mvp.ui.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PageInnerWebView$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PageInnerWebView substitute = (PageInnerWebView)target;
    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
    substitute.webTitle = substitute.getIntent().getStringExtra("webTitle");
  }
}
