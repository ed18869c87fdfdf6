/*
 * Holds an agent's number and name as public string fields.
 */
package com.ellano.module.distributor.bean;

public class AgentBean {
    public String agentNo;
    public String agentName;
}
