package unnamed;

import android.util.Log;

import com.zoho.apptics.analytics.AnalyticsModuleImpl;

import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks open screen events in two maps, one keyed by start time and one by screen name. Ending a
 * screen hands its event on and drops the entry.
 */
public final class ScreenTracker {
    public final ConcurrentHashMap activeScreens = new ConcurrentHashMap();
    public final ConcurrentHashMap activeNamedScreens = new ConcurrentHashMap();
    public String currentScreenName = "";

    public static ScreenEvent createScreenSession(long startTime, String screenName) {
        // 创建会话事件
        ScreenEvent event = new ScreenEvent(screenName);
        event.startTime = startTime;

        LinkedHashSet handlers = AnalyticsModule.handlers;
        SessionTimestamp lastSession = ApiCalls.getLastSessionInfo();

        // 绑定会话时间戳
        if (lastSession.isValid()) {
            event.sessionStartTime = lastSession.startTime;
            event.sessionId = lastSession.sessionId;
        }

        com.zoho.apptics.analytics.a.a.x();
        event.label = ApiCalls.getDeviceName();
        event.status = ApiCalls.getScreenOrientation().getValue();
        event.batteryIn = ApiCalls.getBatteryLevel();
        event.edge = ApiCalls.networkGeneration();
        event.networkStatus = ApiCalls.getNetworkStatusCode();

        return event;
    }

    public static boolean markSessionEnded(ScreenEvent event, long endTime) {
        // A sessionStartTime of 0 means no session was bound when the event was created, so the
        // lookup is tried again at the end. If it still finds none, this returns false and callers
        // do not pass the event on.
        if (event.sessionStartTime == 0L) {
            LinkedHashSet handlers = AnalyticsModule.handlers;
            SessionTimestamp lastSession = ApiCalls.getLastSessionInfo();

            if (lastSession.isValid()) {
                event.sessionStartTime = lastSession.startTime;
                event.sessionId = lastSession.sessionId;
            } else {
                ApiCalls.shouldShowLogs();
                return false;
            }
        }

        event.endTime = endTime;
        com.zoho.apptics.analytics.a.a.x();
        LinkedHashSet handlers = AnalyticsModule.handlers;
        event.batteryOut = ApiCalls.getBatteryLevel();
        return true;
    }

    public final long startScreen(String screenName) {
        AnalyticsModuleImpl module = com.zoho.apptics.analytics.a.a;
        long timestamp = System.currentTimeMillis();
        // The key is the start time in milliseconds. Two screens started in the same millisecond
        // share a key, so the later one replaces the earlier. The returned value is the id that
        // endScreenById expects.
        activeScreens.put(timestamp, createScreenSession(timestamp, screenName));
        this.currentScreenName = screenName;
        return timestamp;
    }

    public final void endScreenById(long id) {
        try {
            // 获取屏幕事件对象
            ScreenEvent event = (ScreenEvent) activeScreens.get(id);
            if (event != null && markSessionEnded(event, System.currentTimeMillis())) {
                // 交给 AnalyticsModuleImpl 处理
                com.zoho.apptics.analytics.a.a.u(event);
            }

            // 从映射中移除
            activeScreens.remove(id);
        } catch (Exception e) {
            LinkedHashSet handlers = AnalyticsModule.handlers;
            if (ApiCalls.shouldShowLogs()) {
                Log.e("Apptics Debug", "Exception on processing out screen", e);
            }
        }
    }

    public final void endScreenByName(String screenName) {
        try {
            ScreenEvent event = (ScreenEvent) activeNamedScreens.get(screenName);
            if (event != null && markSessionEnded(event, System.currentTimeMillis())) {
                com.zoho.apptics.analytics.a.a.u(event);
            }
            activeNamedScreens.remove(screenName);
        } catch (Exception e) {
            LinkedHashSet handlers = AnalyticsModule.handlers;
            if (ApiCalls.shouldShowLogs()) {
                Log.e("Apptics Debug", "Exception on processing out screen", e);
            }
        }
    }

    public final void endAllScreens() {
        // 结束通过 ID 注册的屏幕
        try {
            // The key enumeration of a ConcurrentHashMap tolerates the removals endScreenById
            // makes during the loop without throwing.
            Enumeration enumId = activeScreens.keys();
            while (enumId.hasMoreElements()) {
                Long activeScreenId = (Long) enumId.nextElement();
                endScreenById(activeScreenId.longValue());
            }
        } catch (Exception e) {
            LinkedHashSet handlers = AnalyticsModule.handlers;
            if (ApiCalls.shouldShowLogs()) {
                Log.e("Apptics Debug", "Exception on ending screens automatically", e);
            }
        }

        // 结束通过名称注册的屏幕
        try {
            Enumeration enumName = activeNamedScreens.keys();
            while (enumName.hasMoreElements()) {
                String activeScreenName = (String) enumName.nextElement();
                endScreenByName(activeScreenName);
            }
        } catch (Exception e) {
            LinkedHashSet handlers = AnalyticsModule.handlers;
            if (ApiCalls.shouldShowLogs()) {
                Log.e("Apptics Debug", "Exception on ending screens automatically", e);
            }
        }
    }
}
