// Stand-in for the app's server: the in-memory data of StubServer, read by Gson from the
// class path resource /stubserver/seed.json (stubs/data/seed.json). Tests may change it freely.
package com.ellano.stub.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class SeedData {

    /** The latest app version on offer (channel/auth/queryVersion). */
    public Version version;
    public List<Account> accounts;
    /** The distributor's info: the 18 fields of the app's DistributorInfoBean. */
    public Map<String, String> distributor;
    public String mail;
    /**
     * Rows of the paged lists, keyed as the app's beans name their fields; detail fields ride along
     * in the same row (contracts and supplementarys: contract detail, rules: ruleList, bills: the
     * bill detail). supplementarys rows carry the contractNo they belong to.
     */
    public List<Map<String, Object>> bds;
    public List<Map<String, Object>> shops;
    public List<Map<String, Object>> contracts;
    public List<Map<String, Object>> supplementarys;
    public List<Map<String, Object>> rules;
    public List<Map<String, Object>> bills;

    public static class Version {
        public int versionCode;
        public String versionName;
        /** "0" = forced, "1" = optional. */
        public String isForce;
        public String msg;
    }

    /** A login account; all fields but phone and agents make up the token entity sent at login. */
    public static class Account {
        public String phone;
        public String jobNumber;
        public String jobName;
        public String title;
        public String bdType;
        public String isAgent;
        public String agentNo;
        public String agentName;
        public String shortName;
        public List<Department> department;
        /** The distributors ({agentNo, agentName}) this account works for. */
        public List<Map<String, String>> agents;
    }

    public static class Department {
        public int isManager;
        public String departmentName;
        public String mainDepartment;
        public String wholeId;
        public String groupType;
        public String shortName;
    }

    static SeedData load() {
        try (Reader reader = new InputStreamReader(
                SeedData.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, SeedData.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /stubserver/seed.json", e);
        }
    }
}
