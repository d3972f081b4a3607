// Stand-in for the analytics SDK's network request and response, written for ll in this project:
// the members that ll reads, and constructors to make them.
package com.yandex.metrica.impl.ob;

import com.yandex.metrica.impl.av;

import java.util.List;
import java.util.Map;

public class ki {

    public static class a {

        /** A request: its id and url. */
        public static class a_2 {
            public final long a;
            public final String b;

            public a_2(long id, String url) {
                a = id;
                b = url;
            }
        }

        /** The response to a request. */
        public static class b {

            public enum a_2 { COMPLETE, ERROR, OFFLINE, INCOMPATIBLE_NETWORK_TYPE }

            private final ki.a.a_2 request;
            private final a_2 status;
            private final av.a networkType;
            private final int code;
            private final byte[] body;
            private final byte[] fallbackBody;
            private final Map<String, List<String>> headers;
            private final Exception error;

            public b(ki.a.a_2 request, a_2 status, av.a networkType, int code, byte[] body,
                     byte[] fallbackBody, Map<String, List<String>> headers, Exception error) {
                this.request = request;
                this.status = status;
                this.networkType = networkType;
                this.code = code;
                this.body = body;
                this.fallbackBody = fallbackBody;
                this.headers = headers;
                this.error = error;
            }

            public ki.a.a_2 a() { return request; }
            public a_2 b() { return status; }
            public av.a c() { return networkType; }
            public int d() { return code; }
            public byte[] e() { return body; }
            public Map<String, List<String>> f() { return headers; }
            public Exception g() { return error; }
            public byte[] h() { return fallbackBody; }
        }
    }
}
