// Stand-in for AgentWeb's WebChromeClient (com.just.agentweb:agentweb, not served here): the android.webkit one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
