package com.cylatec.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @After
    public void clearBackend() {
        System.clearProperty("backend.url");
    }

    @Test
    public void backendUrlReplacesTheHostWrittenInTheCode() {
        assertEquals("https://appapi.fieldservice.example/WebServices/login",
                AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "login"));

        System.setProperty("backend.url", "http://127.0.0.1:8089/");
        assertEquals("http://127.0.0.1:8089/WebServices/login",
                AppManager.getCompleteUrl("https://appapi.fieldservice.example/", "WebServices/", "login"));
        assertEquals("http://127.0.0.1:8089/WebServices/geo_locations/1",
                AppManager.getCompleteUrl("https://app.api.example/", "WebServices/", "geo_locations") + "/1");
    }

    @Test
    public void userIdIsTheParentAccountWhenThereIsOne() {
        assertEquals("12", AppManager.getUserId("12", "40"));
        assertEquals("40", AppManager.getUserId("0", "40"));
        assertEquals("40", AppManager.getUserId("", "40"));
    }

    @Test
    public void jsonNullIsNotAValue() throws Exception {
        JSONObject object = new JSONObject("{\"msg\":null,\"status\":\"success\"}");
        assertFalse(AppManager.isValidJson(object, "msg"));
        assertFalse(AppManager.isValidJson(object, "record"));
        assertTrue(AppManager.isValidJson(object, "status"));
        assertFalse(AppManager.isValidString(object.getString("msg")));
    }

    @Test
    public void amountsShowTwoDecimalsAndOtherTextStays() {
        assertEquals("12.50", AppManager.convertToDecimal("12.5"));
        assertEquals("250.00", AppManager.convertToDecimal("250.0"));
        assertEquals("None After Approval", AppManager.convertToDecimal("None After Approval"));
    }
}
