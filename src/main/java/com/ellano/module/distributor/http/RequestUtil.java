/*
 * Builds the paged request map the list endpoints receive: pageSize, pageIndex, and the caller's
 * filter map nested under "model".
 */
package com.ellano.module.distributor.http;

import com.ellano.module.distributor.constant.DistributorConstant;

import java.util.HashMap;
import java.util.Map;

public class RequestUtil {

    /**
     * Uses DistributorConstant.PAGE_SIZE as the page size.
     */
    public static Map<String, Object> createRequestPageMap(String pageIndex, Map<String, Object> modelMap){
        return createRequestPageMap(pageIndex,modelMap,DistributorConstant.PAGE_SIZE);
    }

    public static Map<String, Object> createRequestPageMap(String pageIndex, Map<String, Object> modelMap,String pageSize){
        Map<String, Object> model = null;
        // A null modelMap becomes an empty map, so "model" is never null. A non-null map is stored
        // by reference, not copied. For example, ("1", null) gives {pageSize: PAGE_SIZE,
        // pageIndex: "1", model: {}}.
        if(modelMap == null){
            model = new HashMap<>();
        }else {
            model = modelMap;
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("pageSize", pageSize);
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("model", model);
        return requestMap;
    }
}
