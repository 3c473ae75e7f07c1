/*
 * Builds JSON POST requests for three kinds of ranking query and for the save upload, all from one
 * shared builder. Each request goes to send, which attaches a pooled ResponseHandler that carries
 * the request's name, type and sequence. Every outcome reaches game.server.enqueue with those
 * three values: either the response text or the string "failed". The handler is passed along with
 * the outcome so the receiver can free it, or null is passed when send reports failure before
 * taking a handler.
 */
package game.core;

import c.b.a.x.c0;
import c.b.a.x.m0;
import game.engine.Engine;

import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.communication.JGetMapRankingRequest;
import com.renneno.goose.escape.action.tap.json.communication.JGetRankingRequest;
import com.renneno.goose.escape.action.tap.json.communication.JGetVersusRankingRequest;
import com.renneno.goose.escape.action.tap.json.communication.JSaveStateUpload;

import java.io.IOException;
import java.io.InputStream;

public class ApiClient {
    public GameScreen game;
    /**
     * Every request method here reuses this one instance: it rebuilds the POST on it, sets the
     * JSON and gzip headers, and passes http.a() to send.
     */
    public c.b.a.v.a_2 requestBuilder;
    /**
     * d() creates a new ResponseHandler for the pool; handlers come back through
     * ResponseHandler.free.
     */
    public c0<ResponseHandler> responsePool = new c0<ResponseHandler>() {
        @Override
        public ResponseHandler d() {
            return new ResponseHandler();
        }
    };

    /**
     * Per-kind counters that are pre-incremented on each fetch, so the first ranking request
     * carries sequence 1, the next 2, and so on; the sequence comes back with the response in
     * enqueue.
     */
    public int rankCount = 0;
    public int versusRankCount = 0;
    public int mapRankCount = 0;

    public ApiClient(GameScreen game) {
        this.game = game;
        this.requestBuilder = new c.b.a.v.a_2();
    }

    public void fetchRanking(int type, int rankStart, int rankEnd) {
        JGetRankingRequest request = new JGetRankingRequest();
        request.setPk(game.saveManager.saveState.getPk());
        request.setType(type);
        request.setRank_start(rankStart);
        request.setRank_end(rankEnd);
        game.getClass();
        request.setVersion(4);

        game.getClass();
        c.b.a.v.a_2 http = this.requestBuilder;
        http.c();
        http.f();
        http.a.a = "POST";
        http.e("https://api.example/backend/game" + "/getranking");
        http.b(game.saveManager.json.m(request, JGetRankingRequest.class));
        http.f();
        http.a.c.put("accept", "application/json");
        http.f();
        http.a.c.put("content-type", "application/json");
        http.f();
        http.a.c.put("content-encoding", "gzip");
        http.d(3000);

        // type and the new counter value travel with the handler and come back unchanged in
        // game.server.enqueue.
        send(http.a(), "get_ranking", type, ++rankCount);
    }

    public void fetchMapRanking(int type, int rankStart, int rankEnd, long seed) {
        game.getClass();

        JGetMapRankingRequest request = new JGetMapRankingRequest();
        request.setPk(game.saveManager.saveState.getPk());
        request.setMap_ranking_type(type);
        request.setRank_start(rankStart);
        request.setRank_end(rankEnd);
        request.setMap_seed(seed);

        c.b.a.v.a_2 http = this.requestBuilder;
        http.c();
        http.f();
        http.a.a = "POST";
        http.e("https://api.example/backend/game" + "/getversusmapranking");
        http.b(game.saveManager.json.m(request, JGetMapRankingRequest.class));
        http.f();
        http.a.c.put("accept", "application/json");
        http.f();
        http.a.c.put("content-type", "application/json");
        http.f();
        http.a.c.put("content-encoding", "gzip");
        http.d(3000);

        // Map rankings use their own counter, so their sequences are independent of the other two
        // fetches.
        send(http.a(), "get_versus_map_ranking", type, ++mapRankCount);
    }

    public void fetchVersusRanking(int type, int rankStart, int rankEnd, int sort) {
        JGetVersusRankingRequest request = new JGetVersusRankingRequest();
        request.setPk(game.saveManager.saveState.getPk());
        game.getClass();
        request.setVersion(4);
        request.setType(type);
        request.setRank_start(rankStart);
        request.setRank_end(rankEnd);
        request.setSort(sort);

        game.getClass();
        c.b.a.v.a_2 http = this.requestBuilder;
        http.c();
        http.f();
        http.a.a = "POST";
        http.e("https://api.example/backend/game" + "/getversusranking");
        http.b(game.saveManager.json.m(request, JGetVersusRankingRequest.class));
        http.f();
        http.a.c.put("accept", "application/json");
        http.f();
        http.a.c.put("content-type", "application/json");
        http.f();
        http.a.c.put("content-encoding", "gzip");
        http.d(3000);

        send(http.a(), "get_versus_ranking", type, ++versusRankCount);
    }

    /**
     * Every path either passes the request to Engine.platform together with a handler bound to
     * name, type and sequence, or enqueues "failed" at once with a null handler, so in that case
     * the receiver gets no handler to free.
     */
    public final void send(c.b.a.l.a_2 request, String name, int type, int sequence) {
        if (c.b.a.u.g.i(0.0F)) {
            if (c.b.a.u.g.h()) {
                game.getClass();
                ResponseHandler handler = responsePool.e();
                handler.name = name;
                handler.type = type;
                handler.sequence = sequence;
                ((c.b.a.q.a.q) Engine.platform).b(request, handler);
                c.b.a.v.b_2 netManager = ((c.b.a.q.a.q) Engine.platform).b;
                c.b.a.l.c_2 pending;
                synchronized (netManager) {
                    pending = netManager.c_4.f(request);
                }
                // cancel the request right after it was sent
                if (pending != null) {
                    pending.c();
                    netManager.a(request);
                }
            } else {
                game.getClass();
                // No request is sent here; the caller's name, type and sequence are reported as
                // failed right away, with no handler.
                game.server.enqueue(name, "failed", type, sequence, null);
            }
        } else {
            // Same hand-off as above, without the follow-up lookup of the request in the
            // platform's net manager.
            ResponseHandler handler = responsePool.e();
            handler.name = name;
            handler.type = type;
            handler.sequence = sequence;
            ((c.b.a.q.a.q) Engine.platform).b(request, handler);
        }
    }

    public void uploadSave(boolean userRelated) {
        // Practice and tutorial sessions never upload, and the save is not stamped or hashed in
        // that case.
        if (game.practiceMode || game.tutorialMode) {
            return;
        }

        // Example: if isModeOneOrSix is false the OS is desktop; if it is true, isModeSix picks
        // ios and otherwise android is used.
        if (!game.isModeOneOrSix()) {
            game.saveManager.saveState.setDevice_os("desktop");
        } else if (game.isModeSix()) {
            game.saveManager.saveState.setDevice_os("ios");
        } else {
            game.saveManager.saveState.setDevice_os("android");
        }

        game.saveManager.saveState.setVersion(4);
        // upload_runner grows by one on every upload that gets past the mode check, whether or not
        // the request later succeeds.
        game.saveManager.saveState.setUpload_runner(game.saveManager.saveState.getUpload_runner() + 1);
        // restoreState runs before hashing, so the hash is computed with levelState as that call
        // leaves it and seeded with defaultSeedValue.
        game.levelState.restoreState();
        game.saveManager.saveState.setHash(game.saveManager.saveState.hash(game.levelState.defaultSeedValue()));

        JSaveStateUpload request = new JSaveStateUpload();
        request.setSave(game.saveManager.saveState);

        game.getClass();
        for (JEvent event : request.getSave().getEvents()) {
            game.getClass();
        }

        c.b.a.v.a_2 http = this.requestBuilder;
        http.c();
        http.f();
        http.a.a = "POST";
        http.e("https://api.example/backend/game" + "/uploadsave");
        http.b(game.saveManager.json.m(request, JSaveStateUpload.class));
        http.f();
        http.a.c.put("accept", "application/json");
        http.f();
        http.a.c.put("content-type", "application/json");
        http.f();
        http.a.c.put("content-encoding", "gzip");
        http.d(3000);

        // userRelated becomes type 1 or 0, and uploads always use sequence 0, so unlike rankings
        // they are not numbered.
        send(http.a(), "upload_save", userRelated ? 1 : 0, 0);
    }

    /**
     * Pooled callback: each instance carries name, type and sequence from send and forwards them,
     * with itself, to game.server.enqueue.
     */
    public class ResponseHandler implements c.b.a.l.c_2 {
        public String name;
        public int type;
        public int sequence;

        @Override
        public void a(c.b.a.l.b_2 response) {
            c.b.a.v.b_2.b_3 clientResponse = (c.b.a.v.b_2.b_3) response;
            String result;

            InputStream stream;
            try {
                // If getInputStream throws IOException, the body is read from the error stream
                // instead, so an error response's text still reaches the receiver.
                stream = clientResponse.a.getInputStream();
            } catch (IOException ex) {
                stream = clientResponse.a.getErrorStream();
            }
            if (stream != null) {
                try {
                    // A failed read or a null stream gives an empty string rather than "failed",
                    // so the receiver cannot tell an empty body from an unreadable one; the stream
                    // is closed either way and close errors are ignored.
                    result = m0.b(stream, clientResponse.a.getContentLength(), "UTF8");
                } catch (IOException e) {
                    result = "";
                } finally {
                    try {
                        stream.close();
                    } catch (Throwable t) {
                        // do nothing
                    }
                }
            } else {
                result = "";
            }

            game.getClass();

            // The handler passes itself along so the receiver can call free after dispatch.
            game.server.enqueue(name, result, type, sequence, this);
        }

        @Override
        public void b(Throwable t) {
            game.getClass();

            // Both b and c report the literal "failed" string, the same text send uses when it
            // sends nothing.
            game.server.enqueue(name, "failed", type, sequence, this);
        }

        @Override
        public void c() {
            game.getClass();

            game.server.enqueue(name, "failed", type, sequence, this);
        }

        /**
         * Gives this handler back to responsePool once its response has been dispatched.
         */
        public void free() {
            responsePool.b(this);
        }
    }
}
