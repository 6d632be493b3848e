package com.peltavan.fenqi.server;

import java.util.Map;

/**
 * Part of the stand-in server (see StandInServer).
 * The web pages the app opens: those whose addresses ConfigUtil builds, the mall, and the message
 * centre with its "all read"; page() makes the pages of the other parts too.
 */
class WebRoutes {
    static final String[][] PAGES = {
            {"page/detail", "详情"}, {"display/cjwtList", "常见问题"}, {"help", "帮助中心"},
            {"credit-loan/register", "白条注册"}, {"agreement/creditExtension", "白条注册协议"},
            {"page/detailAbout", "关于我们"}, {"agreement/loan", "借款协议"}, {"agreement/credit", "征信授权协议"},
            {"mall/index", "分期商城"}};

    static void register(StandInServer server) {
        for (String[] page : PAGES) {
            server.route(page[0], request -> page(page[1], ""));
        }
        server.route("resources/js/alipay.js", request -> new StandInServer.Html(""));
        server.route("message/center", request -> {
            StandInServer.User user = request.user();
            if (user == null) {
                return page("消息中心", "<p>请先登录</p>");
            }
            StringBuilder list = new StringBuilder();
            for (Map<String, String> message : Messages.of(user)) {
                list.append("<li>").append("1".equals(message.get("read")) ? "[已读] " : "[未读] ")
                        .append(message.get("title")).append(": ").append(message.get("content")).append("</li>");
            }
            return page("消息中心", list.length() == 0 ? "<p>暂无消息</p>" : "<ul>" + list + "</ul>");
        });
        server.route("message/all-read", request -> {
            for (Map<String, String> message : Messages.of(request.requireUser())) {
                message.put("read", "1");
            }
            return null;
        });
    }

    static StandInServer.Html page(String title, String body) {
        return new StandInServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }
}
