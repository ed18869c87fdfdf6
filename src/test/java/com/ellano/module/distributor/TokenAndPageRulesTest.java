package com.ellano.module.distributor;

import com.ellano.lib.common.bean.GSDepartmentBean;
import com.ellano.lib.common.bean.GSDistributorTokenEntity;
import com.ellano.lib.common.bean.GSTokenEntity;
import com.ellano.module.distributor.http.RequestUtil;
import com.ellano.test.AppTestBase;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the manage screens rest on: the page map of list requests and the stored token's departments. */
public class TokenAndPageRulesTest extends AppTestBase {

    private static final String NINGBO = dept(0, "华东大区/浙江省/宁波一部", "0", "1/11/113", "1", "宁波一部");
    private static final String HANGZHOU = dept(1, "华东大区/浙江省/杭州一部", "1", "1/11/111", "2", "杭州一部");
    private static final String CENTER = dept(1, "运营中心", "0", "1", "9", "运营");

    @Test
    public void pageMapSendsStringsAndAnEmptyModelForNull() {
        Map<String, Object> page = RequestUtil.createRequestPageMap("2", null);
        assertEquals("10", page.get("pageSize"));
        assertEquals("2", page.get("pageIndex"));
        assertEquals(Collections.emptyMap(), page.get("model"));
        Map<String, Object> model = new HashMap<>();
        model.put("contractNo", "HT20180001");
        assertSame(model, RequestUtil.createRequestPageMap("1", model).get("model"));
        assertEquals("20", RequestUtil.createRequestPageMap("1", model, "20").get("pageSize"));
    }

    @Test
    public void departmentRules() {
        GSTokenEntity single = token("2", HANGZHOU);
        assertTrue(single.checkIsBd());
        assertFalse(single.isMultipleDepartMent());
        assertTrue(single.getDepartNameList().isEmpty());
        assertEquals("", single.getMainDepartName());
        assertEquals("", single.getMainGroupKey());
        assertEquals("杭州一部", single.getShortName());
        assertEquals("代理", single.getBDTypeName());

        GSTokenEntity two = token("2", NINGBO, HANGZHOU);
        assertEquals(1, two.getShowGroup().size());
        assertEquals("1/11/111", two.getShowGroup().get(0).getWholeId());
        assertEquals(Arrays.asList("宁波一部", "杭州一部"), two.getDepartNameList());
        assertEquals("华东大区/浙江省/杭州一部", two.getMainDepartName());
        assertEquals("1/11/111", two.getMainGroupKey());
        assertEquals("杭州一部", two.getShortName());
        assertEquals("宁波一部", token("1", HANGZHOU, NINGBO).getShortName());
        assertEquals("直营", token("1", NINGBO).getBDTypeName());
        assertEquals("运营", token("3", NINGBO, CENTER).getShortName());
        assertEquals("宁波一部", token("3", NINGBO, HANGZHOU).getShortName());
        assertEquals("", token("3", NINGBO).getBDTypeName());

        GSTokenEntity noManager = token("1", NINGBO);
        assertFalse(noManager.checkIsBd());
        assertTrue(noManager.getShowGroup().isEmpty());
        GSTokenEntity none = token("1");
        assertNull(none.getShowGroup());
        assertFalse(none.checkIsBd());
        assertEquals("", none.getShortName());
    }

    @Test
    public void distributorTokenKeepsItsOwnShortNameAndAgentFlag() {
        GSTokenEntity.saveCache("{\"bdType\":\"2\",\"isAgent\":\"1\",\"shortName\":\"云帆商贸\",\"department\":[" + HANGZHOU + "]}");
        GSDistributorTokenEntity token = GSDistributorTokenEntity.getInstance();
        assertEquals("云帆商贸", token.getShortName());
        assertTrue(token.getIsAgent());
        List<GSDepartmentBean> groups = token.getShowGroup();
        assertEquals("杭州一部", groups.get(0).getShortName());
        GSDistributorTokenEntity.setInstance(null);
        GSTokenEntity.saveCache("{\"isAgent\":\"0\"}");
        assertFalse(GSDistributorTokenEntity.getInstance().getIsAgent());
    }

    private static GSTokenEntity token(String bdType, String... departments) {
        GSTokenEntity.setInstance(null);
        GSTokenEntity.saveCache("{\"bdType\":\"" + bdType + "\",\"department\":[" + String.join(",", departments) + "]}");
        return GSTokenEntity.getInstance();
    }

    private static String dept(int isManager, String name, String main, String wholeId, String groupType, String shortName) {
        return "{\"isManager\":" + isManager + ",\"departmentName\":\"" + name + "\",\"mainDepartment\":\"" + main
                + "\",\"wholeId\":\"" + wholeId + "\",\"groupType\":\"" + groupType + "\",\"shortName\":\"" + shortName + "\"}";
    }
}
