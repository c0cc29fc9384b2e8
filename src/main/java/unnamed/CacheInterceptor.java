/*
 * Decides how an HTTP call is answered: with a locally built failure, with a stored response, or
 * through the network. The interceptor method asks a strategy for a request to send and a stored
 * response, branches on which of them are null, and reports each outcome to the call's event
 * listener. The Companion helpers remove bodies from nested responses and merge stored headers
 * with fresh ones.
 */
package unnamed;

public final class CacheInterceptor implements mz0 {
    public static final Companion companion = new Companion(null);

    public CacheInterceptor(aq cache) {
    }

    @Override
    public vm2 a(mz0.a chain) {
        pz0.f(chain, "chain");
        iq call = chain.call();
        long currentTimeMillis = System.currentTimeMillis();
        // The strategy is built from the current time and chain.b(). Its b() gives the request to
        // send and its a() gives the stored response, and either of them may be null.
        eq strategy = new eq.b(currentTimeMillis, chain.b(), null).b();
        il2 networkRequest = strategy.b();
        vm2 cacheResponse = strategy.a();
        // Only a bj2 call supplies its own listener. Any other call, or a null result from l(),
        // falls back to ze0.a.
        bj2 realCall = (bj2) (!(call instanceof bj2) ? null : call);
        ze0 eventListener = realCall != null ? realCall.l() : null;
        if (eventListener == null) {
            eventListener = ze0.a;
        }
        // With nothing to send and nothing stored, the response is built locally with HTTP/1.1,
        // status 0x1f8, the only-if-cached message, body j83.c and sent time -1, so the network is
        // never reached.
        if (networkRequest == null && cacheResponse == null) {
            vm2 response = new vm2.a().r(chain.b()).p(jc2.HTTP_1_1).g(0x1f8).m("Unsatisfiable Request (only-if-cached)").b(j83.c).s(-1L).q(System.currentTimeMillis()).c();
            eventListener.z(call, response);
            return response;
        }
        // With only a stored response, that response is returned with a body-less copy of itself
        // set through d, and nothing is sent.
        if (networkRequest == null) {
            pz0.c(cacheResponse);
            vm2 response = cacheResponse.V().d(Companion.stripBodyOf(companion, cacheResponse)).c();
            eventListener.b(call, response);
            return response;
        }
        if (cacheResponse != null) {
            eventListener.a(call, cacheResponse);
        }
        vm2 networkResponse = chain.a(networkRequest);
        if (cacheResponse != null) {
            if (networkResponse != null && networkResponse.u() == 304) {
                vm2.a builder = cacheResponse.V();
                Companion companionInstance = companion;
                builder.k(Companion.mergeHeadersOf(companionInstance, cacheResponse.I(), networkResponse.I())).s(networkResponse.m0()).q(networkResponse.b0()).d(Companion.stripBodyOf(companionInstance, cacheResponse)).n(Companion.stripBodyOf(companionInstance, networkResponse)).c();
                wm2 networkBody = networkResponse.c();
                pz0.c(networkBody);
                networkBody.close();
                pz0.c(null);
                throw null;
            }
            wm2 cacheBody = cacheResponse.c();
            if (cacheBody != null) {
                j83.i(cacheBody);
            }
        }
        pz0.c(networkResponse);
        // Both nested copies are body-less. stripBody passes null through, so d receives null when
        // nothing was stored.
        return networkResponse.V().d(Companion.stripBodyOf(companion, cacheResponse)).n(Companion.stripBodyOf(companion, networkResponse)).c();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(k10 marker) {
            this();
        }

        /**
         * A stored header is copied unless it is a Warning header whose value g03.y matches
         * against "1", or an end-to-end, non-content header that the network set also has. Each
         * end-to-end, non-content network header is then added. So Content-Type always comes from
         * the stored set, and a shared ETag comes from the network set.
         */
        public final zq0 mergeHeaders(zq0 cachedHeaders, zq0 networkHeaders) {
            zq0.a builder = new zq0.a();
            int size = cachedHeaders.size();
            for (int i = 0; i < size; i++) {
                String name = cachedHeaders.b(i);
                String value = cachedHeaders.d(i);
                if ((!g03.o("Warning", name, true) || !g03.y(value, "1", false, 2, null)) && (isContentHeader(name) || !isEndToEndHeader(name) || networkHeaders.a(name) == null)) {
                    builder.c(name, value);
                }
            }
            int networkSize = networkHeaders.size();
            for (int j = 0; j < networkSize; j++) {
                String name = networkHeaders.b(j);
                if (!isContentHeader(name) && isEndToEndHeader(name)) {
                    builder.c(name, networkHeaders.d(j));
                }
            }
            return builder.e();
        }

        public static final zq0 mergeHeadersOf(Companion companion, zq0 cachedHeaders, zq0 networkHeaders) {
            return companion.mergeHeaders(cachedHeaders, networkHeaders);
        }

        public final boolean isContentHeader(String str) {
            return g03.o("Content-Length", str, true) || g03.o("Content-Encoding", str, true) || g03.o("Content-Type", str, true);
        }

        public static final vm2 stripBodyOf(Companion companion, vm2 response) {
            return companion.stripBody(response);
        }

        public final boolean isEndToEndHeader(String str) {
            return !g03.o("Connection", str, true) && !g03.o("Keep-Alive", str, true) && !g03.o("Proxy-Authenticate", str, true) && !g03.o("Proxy-Authorization", str, true) && !g03.o("TE", str, true) && !g03.o("Trailers", str, true) && !g03.o("Transfer-Encoding", str, true) && !g03.o("Upgrade", str, true);
        }

        /**
         * A null response is returned as null, and a response without a body is returned
         * unchanged. Otherwise the result is a copy whose body is set to null.
         */
        public final vm2 stripBody(vm2 response) {
            if ((response != null ? response.c() : null) != null) {
                return response.V().b(null).c();
            }
            return response;
        }
    }
}
