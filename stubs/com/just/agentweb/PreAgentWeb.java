// Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb:agentweb, not served here): a built AgentWeb before its first url.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        return agentWeb.go(url);
    }
}
