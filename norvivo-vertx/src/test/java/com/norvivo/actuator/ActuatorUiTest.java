package com.norvivo.actuator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ActuatorUiTest extends ActuatorTestSupport {

    @Test
    public void uiPagesAreServed() throws Exception {
        assertEquals(200, get("/actuator/ui/index.html").statusCode());
        assertTrue(get("/actuator/ui/actuator.js").body().contains("/actuator/login"));
    }
}
