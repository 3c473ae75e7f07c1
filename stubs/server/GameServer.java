// Stand-in for the game's backend (the .example hosts its ApiClient, LeaderboardPopup, SettingsPopup, VersusScreen,
// MatchResultScreen and frame loop post to). A JDK HttpServer on a loopback port; start() points the framework's HTTP
// stand-in at it through the system property "game.server", so the game's URLs keep their paths. Every request is a
// POST of plain (or gzipped) UTF-8 JSON; it is read into the game's own request bean and answered with the game's
// response bean, both through the framework JSON stand-in, so answers carry exactly that class's fields. An unknown
// path, an unreadable body or a request the stored data cannot serve is answered "server_error", which the game treats
// as no response. All state is in memory, keyed by the player's pk; answers are computed from it:
// saves, recovery codes, names, purchased lives, level ranking, versus ELO/medals/win rates, map records, replays and
// matches. Test hooks: setLatestVersion (above 4 makes the game show its update popup), reset(), answer(path, body),
// received() (the requests the game sent).
package server;

import c.b.a.x.a_2;
import c.b.a.x.r;
import com.renneno.goose.escape.action.tap.json.JEvent;
import com.renneno.goose.escape.action.tap.json.JIapTransaction;
import com.renneno.goose.escape.action.tap.json.JMap;
import com.renneno.goose.escape.action.tap.json.JSaveState;
import com.renneno.goose.escape.action.tap.json.JVersusReplay;
import com.renneno.goose.escape.action.tap.json.communication.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Function;
import java.util.zip.GZIPInputStream;

public final class GameServer {
    /** The protocol version the game is built for (it shows the update popup when told of a higher one). */
    public static final int CURRENT_VERSION = 4;
    private static volatile int latestVersion = CURRENT_VERSION;
    static final String ERROR = "server_error";
    static final int START_ELO = 1000, ELO_K = 32, NAME_MAX = 13, LIVES_PACK = 250;
    static final long ONLINE_MILLIS = 5 * 60 * 1000;
    static final String NAME_CHARS = " _-.!?'";
    static final List<String> BAD_WORDS = List.of("fuck", "shit", "bitch", "cunt", "asshole", "dick", "nazi", "whore");
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    /** The version upload_save reports from now on (a test sets 5 to trigger the update popup). */
    public static void setLatestVersion(int version) {
        latestVersion = version;
    }

    static final class Account {
        String pk, pkAuth, name, code;
        JSaveState save;
        int lvl, livesP, aGeese, elo = -1, eloBest = -1, medals = -1;
        long lvlSeq, eloSeq, lastSeen;
        final int[] played = new int[3], won = new int[3];
        final Set<String> processed = new HashSet<>();

        int effectiveElo() {
            return elo < 0 ? START_ELO : elo;
        }

        String shownName() {
            return name == null ? "Goose" : name;
        }
    }

    record Replay(Account owner, long seed, int mode, JVersusReplay data, long seq) {
    }

    static final class Match {
        String mi;
        Account player;
        long seed;
        int mode;
        List<Replay> opponents;
        Integer meters; // the player's submitted meters
        JFinishMatchResponse result;
    }

    private final HttpServer http;
    private final r json = new r();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> byCode = new HashMap<>();
    private final Set<String> superseded = new HashSet<>();
    private final Set<String> creditedTokens = new HashSet<>();
    private final Map<Long, Map<Account, int[]>> records = new HashMap<>(); // seed -> {meters, seq}
    private final List<Replay> replays = new ArrayList<>();
    private final Map<String, Match> matches = new HashMap<>();
    private final Map<String, JSubmitReplayResponse> submitted = new HashMap<>();
    private final List<String> received = new ArrayList<>(); // names of the requests the game sent, in order
    private long seq;

    private GameServer(HttpServer http) {
        this.http = http;
    }

    /** Starts a server on a free loopback port and points the game's HTTP stand-in at it. */
    public static GameServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            GameServer server = new GameServer(http);
            http.createContext("/", server::exchange);
            // Started from a daemon thread so the server's own threads are daemons and never keep a JVM alive.
            Thread starter = new Thread(http::start, "game-server-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            System.setProperty(c.b.a.v.b_2.SERVER_PROPERTY, server.url());
            return server;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("game server stand-in could not start", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stops the server and clears the "game.server" setting if it still points here. */
    public void stop() {
        http.stop(0);
        if (url().equals(System.getProperty(c.b.a.v.b_2.SERVER_PROPERTY))) {
            System.clearProperty(c.b.a.v.b_2.SERVER_PROPERTY);
        }
    }

    /** The last path segment of each request the game sent over HTTP since the start or reset(), in arrival order. */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    /** Forgets every stored player, save, code, purchase, record, replay and match; the version goes back to 4. */
    public void reset() {
        synchronized (this) {
            accounts.clear();
            byCode.clear();
            superseded.clear();
            creditedTokens.clear();
            records.clear();
            replays.clear();
            matches.clear();
            submitted.clear();
            received.clear();
            seq = 0;
        }
        latestVersion = CURRENT_VERSION;
    }

    private void exchange(HttpExchange ex) throws IOException {
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String path = ex.getRequestURI().getPath();
        synchronized (this) {
            received.add(path.substring(path.lastIndexOf('/') + 1));
        }
        String answer = answer(path, body(raw));
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("content-type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The body as text: gunzipped when it really is gzip (the game's header says so, its body is plain). */
    private static String body(byte[] raw) {
        if (raw.length > 1 && (raw[0] & 0xff) == 0x1f && (raw[1] & 0xff) == 0x8b) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(raw))) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // not gzip after all
            }
        }
        return new String(raw, StandardCharsets.UTF_8);
    }

    /** The answer to one request, by the last segment of its path (also callable in-process by a test). */
    public synchronized String answer(String path, String body) {
        String name = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        try {
            Object response = switch (name) {
                case "uploadsave" -> uploadSave(json.d(JSaveStateUpload.class, body));
                case "getranking" -> getRanking(json.d(JGetRankingRequest.class, body));
                case "changeplayername" -> changeName(json.d(JChangeNameRequest.class, body));
                case "recoversave" -> recoverSave(json.d(JRecoverSaveRequest.class, body));
                case "getversus" -> getVersus(json.d(JGetVersusRequest.class, body));
                case "getversusmapranking" -> getMapRanking(json.d(JGetMapRankingRequest.class, body));
                case "findmatch" -> findMatch(json.d(JFindMatchRequest.class, body));
                case "submitreplay" -> submitReplay(json.d(JSubmitReplayRequest.class, body));
                case "finishmatch" -> finishMatch(json.d(JFinishMatchRequest.class, body));
                case "getversusranking" -> getVersusRanking(json.d(JGetVersusRankingRequest.class, body));
                default -> null;
            };
            return response == null ? ERROR : json.m(response, response.getClass());
        } catch (RuntimeException e) {
            return ERROR;
        }
    }

    // ------------------------------------------------------------------ accounts

    /** The active account of pk (created on first sight), or null for no pk or a pk whose account moved away. */
    private Account account(String pk) {
        if (pk == null || pk.isEmpty() || superseded.contains(pk)) {
            return null;
        }
        Account a = accounts.computeIfAbsent(pk, k -> {
            Account n = new Account();
            n.pk = k;
            return n;
        });
        a.lastSeen = System.currentTimeMillis();
        return a;
    }

    private String newCode(Account a) {
        String code;
        do {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 10; i++) {
                sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            }
            code = sb.toString();
        } while (byCode.containsKey(code));
        if (a.code != null) {
            byCode.remove(a.code);
        }
        a.code = code;
        byCode.put(code, a);
        return code;
    }

    /** Drops an account's data entirely (its device took over another account). */
    private void discard(Account a) {
        accounts.remove(a.pk, a);
        if (a.code != null) {
            byCode.remove(a.code);
        }
        records.values().forEach(m -> m.remove(a));
        replays.removeIf(rp -> rp.owner() == a);
    }

    // ------------------------------------------------------------------ rankings

    private List<Account> levelRanking() {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.save != null) {
                list.add(a);
            }
        }
        list.sort(Comparator.comparingInt((Account a) -> -a.lvl).thenComparingLong(a -> a.lvlSeq)
                .thenComparing(a -> a.pk));
        return list;
    }

    private List<Account> versusRanking(int sort) {
        List<Account> list = new ArrayList<>();
        for (Account a : accounts.values()) {
            if (a.elo >= 0) {
                list.add(a);
            }
        }
        Comparator<Account> byElo = Comparator.comparingInt(a -> -a.elo);
        Comparator<Account> byMedals = Comparator.comparingInt(a -> -a.medals);
        list.sort((sort == 1 ? byMedals.thenComparing(byElo) : byElo.thenComparing(byMedals))
                .thenComparingLong(a -> a.eloSeq).thenComparing(a -> a.pk));
        return list;
    }

    private List<Map.Entry<Account, int[]>> mapRanking(long seed) {
        List<Map.Entry<Account, int[]>> list = new ArrayList<>(records.getOrDefault(seed, Map.of()).entrySet());
        list.sort(Comparator.comparingInt((Map.Entry<Account, int[]> e) -> -e.getValue()[0])
                .thenComparingInt(e -> e.getValue()[1]));
        return list;
    }

    private static <T> int rankOf(List<T> list, Function<T, Account> who, Account a) {
        for (int i = 0; i < list.size(); i++) {
            if (who.apply(list.get(i)) == a) {
                return i;
            }
        }
        return -1;
    }

    /** Rows [from, to] of a list of n: type 0 the asked window, type 1 a window of its size around the player. */
    private static int[] window(int n, int type, int start, int end, int playerRank) {
        int from = Math.max(0, start), to = Math.min(n - 1, end);
        if (type == 1) {
            if (playerRank < 0) {
                return new int[] {0, -1};
            }
            int size = Math.max(10, end - start + 1);
            from = Math.max(0, playerRank - size / 2);
            to = Math.min(n - 1, from + size - 1);
            from = Math.max(0, to - size + 1);
        }
        return new int[] {from, to};
    }

    private boolean online(Account a) {
        return System.currentTimeMillis() - a.lastSeen < ONLINE_MILLIS;
    }

    // ------------------------------------------------------------------ requests

    private Object uploadSave(JSaveStateUpload request) {
        JSaveState save = request.getSave();
        if (save == null || save.getPk() == null) {
            return null;
        }
        JSaveStateResponse response = new JSaveStateResponse();
        response.setVersion(latestVersion);
        response.setCurrent_server_time(System.currentTimeMillis());
        if (superseded.contains(save.getPk())) {
            response.setRecovery_code("-"); // this device's account was recovered on another device
            return response;
        }
        Account a = account(save.getPk());
        if (a.pkAuth == null) {
            a.pkAuth = save.getPk_auth();
        } else if (save.getPk_auth() != null && !a.pkAuth.equals(save.getPk_auth())) {
            return null;
        }
        if (a.name == null) {
            a.name = save.getName();
        }
        if (a.code == null) {
            newCode(a);
        }
        if (a.save == null || a.lvl != save.getLvl_ranking()) {
            a.lvl = save.getLvl_ranking();
            a.lvlSeq = ++seq;
        }
        a.save = save;
        a.livesP = Math.max(a.livesP, save.getLives2());
        a.aGeese = Math.max(a.aGeese, save.getLives3());
        a_2<String> receipts = new a_2<>();
        if (save.getEvents() != null) {
            for (JEvent event : save.getEvents()) {
                if (event == null || event.getUuid() == null) {
                    continue;
                }
                if (a.processed.add(event.getUuid()) && "iap".equals(event.getType())
                        && event.getDescription() != null && event.getDescription().endsWith(".lives250")) {
                    // the game's 250-geese product (its LIVES_250 id ends ".lives250"); each purchase token counts once
                    JIapTransaction tx = null;
                    try {
                        tx = json.d(JIapTransaction.class, event.getPayload());
                    } catch (RuntimeException ignored) {
                        // an unreadable purchase is not credited
                    }
                    if (tx != null && tx.getToken() != null && creditedTokens.add(tx.getToken())) {
                        a.livesP += LIVES_PACK;
                    }
                }
                receipts.add(event.getUuid());
            }
        }
        response.setName(a.shownName());
        response.setRecovery_code(a.code);
        response.setLives_p(a.livesP);
        response.setReceipts(receipts);
        response.setPlayer_rank(rankOf(levelRanking(), x -> x, a));
        return response;
    }

    private Object getRanking(JGetRankingRequest request) {
        Account me = account(request.getPk());
        if (me == null) {
            return null;
        }
        List<Account> list = levelRanking();
        int playerRank = rankOf(list, x -> x, me);
        int[] w = window(list.size(), request.getType(), request.getRank_start(), request.getRank_end(), playerRank);
        JGetRankingResponse response = new JGetRankingResponse();
        response.setRequest_type(request.getType());
        response.setPlayer_rank(playerRank);
        int n = w[1] - w[0] + 1;
        if (n > 0) {
            String[] names = new String[n];
            int[] ranks = new int[n], lvls = new int[n];
            boolean[] on = new boolean[n];
            for (int i = 0; i < n; i++) {
                Account a = list.get(w[0] + i);
                names[i] = a.shownName();
                ranks[i] = w[0] + i;
                lvls[i] = a.lvl;
                on[i] = online(a);
            }
            response.setNames(names);
            response.setRanks(ranks);
            response.setLvls(lvls);
            response.setOn(on);
            response.setListEndReachedTop(w[0] == 0);
            response.setListEndReachedBottom(w[1] == list.size() - 1);
        }
        return response;
    }

    private Object changeName(JChangeNameRequest request) {
        Account me = account(request.getPk());
        if (me == null) {
            return null;
        }
        String name = request.getName();
        JChangeNameResponse response = new JChangeNameResponse();
        int result = 0;
        if (name == null || name.isEmpty() || name.length() > NAME_MAX || !name.equals(name.trim())
                || !name.chars().allMatch(c -> c < 128 && (Character.isLetterOrDigit(c) || NAME_CHARS.indexOf(c) >= 0))) {
            result = 2;
        } else {
            String plain = name.toLowerCase(Locale.ROOT).replaceAll("[^a-z]", "");
            if (BAD_WORDS.stream().anyMatch(plain::contains)) {
                result = 3;
            } else if (accounts.values().stream().anyMatch(a -> a != me && name.equalsIgnoreCase(a.name))) {
                result = 1;
            }
        }
        if (result == 0) {
            me.name = name;
        }
        response.setResult(result);
        response.setName(me.shownName());
        return response;
    }

    private Object recoverSave(JRecoverSaveRequest request) {
        String pk = request.getPk();
        String code = request.getRecovery_code() == null ? "" : request.getRecovery_code().trim().toUpperCase(Locale.ROOT);
        Account owner = byCode.get(code);
        if (pk == null || pk.isEmpty() || owner == null || owner.save == null) {
            return null;
        }
        Account current = accounts.get(pk);
        if (current != null && current != owner) {
            discard(current); // "your current data will be overwritten"
        }
        if (!owner.pk.equals(pk)) {
            accounts.remove(owner.pk);
            superseded.add(owner.pk); // the old device's next upload gets recovery code "-"
            superseded.remove(pk);
            owner.pk = pk;
            accounts.put(pk, owner);
            if (current != null && current.pkAuth != null) {
                owner.pkAuth = current.pkAuth;
            }
        }
        owner.lastSeen = System.currentTimeMillis();
        newCode(owner); // a code works once
        JSaveState save = json.d(JSaveState.class, json.m(owner.save, JSaveState.class));
        save.setPk(pk);
        save.setPk_auth(owner.pkAuth);
        save.setRecovery_code(owner.code);
        save.setName(owner.shownName());
        a_2<JEvent> open = new a_2<>();
        if (save.getEvents() != null) {
            for (JEvent e : save.getEvents()) {
                if (e != null && !owner.processed.contains(e.getUuid())) {
                    open.add(e);
                }
            }
        }
        save.setEvents(open);
        return save;
    }

    private static JMap[] maps(int pcgCanDo) {
        return Arrays.stream(VersusMaps.all()).filter(m -> m.getPcg_version() <= Math.max(1, pcgCanDo))
                .toArray(JMap[]::new);
    }

    private static JMap map(long seed) {
        return Arrays.stream(VersusMaps.all()).filter(m -> m.getSeed() == seed).findFirst().orElse(null);
    }

    private static int modeIndex(JMap map, int mode) {
        for (int i = 0; i < map.getModes_available().length; i++) {
            if (map.getModes_available()[i] == mode) {
                return i;
            }
        }
        return -1;
    }

    private JGetMapRankingResponse mapRankingBlock(Account me, long seed, int type, int start, int end) {
        List<Map.Entry<Account, int[]>> list = mapRanking(seed);
        int playerRank = rankOf(list, Map.Entry::getKey, me);
        int[] w = window(list.size(), type, start, end, playerRank);
        JGetMapRankingResponse block = new JGetMapRankingResponse();
        block.setMap_ranking_type(type);
        block.setRanking_player_rank(playerRank);
        int n = w[1] - w[0] + 1;
        if (n > 0) {
            String[] names = new String[n];
            int[] ranks = new int[n], meters = new int[n];
            for (int i = 0; i < n; i++) {
                names[i] = list.get(w[0] + i).getKey().shownName();
                ranks[i] = w[0] + i;
                meters[i] = list.get(w[0] + i).getValue()[0];
            }
            block.setRanking_names(names);
            block.setRanking_ranks(ranks);
            block.setRanking_meters(meters);
            block.setRanking_listEndReachedTop(w[0] == 0);
            block.setRanking_listEndReachedBottom(w[1] == list.size() - 1);
        }
        return block;
    }

    private Object getVersus(JGetVersusRequest request) {
        Account me = account(request.getPk());
        if (me == null) {
            return null;
        }
        JMap[] maps = maps(request.getPcg_version_can_do());
        JGetVersusResponse response = new JGetVersusResponse();
        response.setPlayer_elo(me.elo);
        response.setPlayer_elo_best(me.eloBest);
        response.setPlayer_medals(me.medals);
        response.setVersus_rank(rankOf(versusRanking(0), x -> x, me));
        response.setMaps(maps);
        response.setMap_ranking_type(request.getMap_ranking_type());
        if (maps.length > 0) {
            long seed = Arrays.stream(maps).anyMatch(m -> m.getSeed() == request.getMap_selected_last())
                    ? request.getMap_selected_last() : maps[0].getSeed();
            JGetMapRankingResponse block = mapRankingBlock(me, seed, request.getMap_ranking_type(),
                    request.getRank_start(), request.getRank_end());
            response.setRanking_names(block.getRanking_names());
            response.setRanking_ranks(block.getRanking_ranks());
            response.setRanking_meters(block.getRanking_meters());
            response.setRanking_player_rank(block.getRanking_player_rank());
            response.setRanking_listEndReachedTop(block.isRanking_listEndReachedTop());
            response.setRanking_listEndReachedBottom(block.isRanking_listEndReachedBottom());
        }
        return response;
    }

    private Object getMapRanking(JGetMapRankingRequest request) {
        Account me = account(request.getPk());
        return me == null ? null : mapRankingBlock(me, request.getMap_seed(), request.getMap_ranking_type(),
                request.getRank_start(), request.getRank_end());
    }

    private Object findMatch(JFindMatchRequest request) {
        Account me = account(request.getPk());
        JMap map = map(request.getSeed());
        int mode = request.getMatch_mode();
        if (me == null || map == null || mode < 0 || mode > 2 || modeIndex(map, mode) < 0) {
            return null;
        }
        // each other player's latest replay on this map and mode, nearest in ELO first
        Map<Account, Replay> latest = new LinkedHashMap<>();
        for (Replay rp : replays) {
            if (rp.seed() == map.getSeed() && rp.mode() == mode && rp.owner() != me) {
                latest.put(rp.owner(), rp);
            }
        }
        List<Replay> pool = new ArrayList<>(latest.values());
        pool.sort(Comparator.comparingInt((Replay rp) -> Math.abs(rp.owner().effectiveElo() - me.effectiveElo()))
                .thenComparingLong(rp -> -rp.seq()));
        List<Replay> opponents = pool.subList(0, Math.min(mode + 1, pool.size()));
        JFindMatchResponse response = new JFindMatchResponse();
        response.setMatch_mode(mode);
        response.setSeed(map.getSeed());
        if (opponents.isEmpty()) {
            return response; // no versus_replays: no opponent, the game refunds the buy-in
        }
        Match match = new Match();
        match.mi = UUID.randomUUID().toString();
        match.player = me;
        match.seed = map.getSeed();
        match.mode = mode;
        match.opponents = new ArrayList<>(opponents);
        matches.put(match.mi, match);
        a_2<JVersusReplay> sent = new a_2<>();
        for (Replay rp : opponents) {
            JVersusReplay copy = json.d(JVersusReplay.class, json.m(rp.data(), JVersusReplay.class));
            copy.setName(rp.owner().shownName());
            copy.setElo(rp.owner().effectiveElo());
            sent.add(copy);
        }
        response.setMi(match.mi);
        response.setVersus_replays(sent);
        return response;
    }

    private Object submitReplay(JSubmitReplayRequest request) {
        Account me = account(request.getPk());
        JVersusReplay replay = request.getReplay();
        if (me == null || replay == null) {
            return null;
        }
        String key = me.pk + "/" + replay.getUuid();
        if (replay.getUuid() != null && submitted.containsKey(key)) {
            return submitted.get(key); // a resend of the same replay
        }
        long seed = replay.getSeed();
        Map<Account, int[]> onMap = records.computeIfAbsent(seed, k -> new HashMap<>());
        int[] old = onMap.get(me);
        JSubmitReplayResponse response = new JSubmitReplayResponse();
        response.setMeters_record_old(old == null ? 0 : old[0]);
        response.setMeters_now(replay.getMeters());
        response.setMap_rank_old(rankOf(mapRanking(seed), Map.Entry::getKey, me));
        if (old == null || replay.getMeters() > old[0]) {
            onMap.put(me, new int[] {replay.getMeters(), (int) ++seq});
        }
        response.setMap_rank_new(rankOf(mapRanking(seed), Map.Entry::getKey, me));
        JVersusReplay stored = json.d(JVersusReplay.class, json.m(replay, JVersusReplay.class));
        stored.setTds(stored.getTds() == null ? new int[0] : stored.getTds());
        stored.setCol(stored.getCol() == null ? new int[0] : stored.getCol());
        if (stored.getUuid() == null) {
            stored.setUuid(UUID.randomUUID().toString());
        }
        stored.setName(null);
        stored.setElo(0);
        replays.add(new Replay(me, seed, request.getMatch_mode(), stored, ++seq));
        Match match = matches.get(replay.getUuid());
        if (match != null && match.player == me && match.meters == null) {
            match.meters = replay.getMeters();
        }
        submitted.put(key, response);
        return response;
    }

    private Object finishMatch(JFinishMatchRequest request) {
        Account me = account(request.getPk());
        Match match = request.getMi() == null ? null : matches.get(request.getMi());
        if (me == null || match == null || match.player != me || match.meters == null) {
            return null;
        }
        if (match.result != null) {
            return match.result;
        }
        JMap map = map(match.seed);
        int idx = map == null ? -1 : modeIndex(map, match.mode);
        int mine = match.meters, best = 0;
        int rp = me.effectiveElo();
        double score = 0;
        for (Replay o : match.opponents) {
            int theirs = o.data().getMeters();
            best = Math.max(best, theirs);
            double expected = 1 / (1 + Math.pow(10, (o.owner().effectiveElo() - rp) / 400.0));
            score += (mine > theirs ? 1 : mine < theirs ? 0 : 0.5) - expected;
        }
        int wld = mine > best ? 0 : mine < best ? 1 : 2;
        int rankOld = rankOf(versusRanking(0), x -> x, me);
        JFinishMatchResponse response = new JFinishMatchResponse();
        response.setMatch_mode(match.mode);
        response.setWld(wld);
        response.setElo_old(rp);
        me.elo = rp + (int) Math.round(ELO_K * score / match.opponents.size());
        me.eloBest = Math.max(Math.max(me.eloBest, rp), me.elo);
        me.eloSeq = ++seq;
        int geese = idx < 0 ? 0 : wld == 0 ? map.getPrice_geese()[idx] : wld == 2 ? map.getBuy_in_geese()[idx] : 0;
        int medals = idx < 0 || wld != 0 ? 0 : map.getPrice_medals()[idx];
        me.medals = Math.max(me.medals, 0) + medals;
        me.aGeese += geese;
        me.played[match.mode]++;
        me.won[match.mode] += wld == 0 ? 1 : 0;
        response.setElo_new(me.elo);
        response.setP_geese(geese);
        response.setP_medals(medals);
        response.setA_geese(me.aGeese);
        response.setVersus_rank_old(rankOld);
        response.setVersus_rank_new(rankOf(versusRanking(0), x -> x, me));
        match.result = response;
        return response;
    }

    private Object getVersusRanking(JGetVersusRankingRequest request) {
        Account me = account(request.getPk());
        if (me == null) {
            return null;
        }
        List<Account> list = versusRanking(request.getSort());
        int playerRank = rankOf(list, x -> x, me);
        int[] w = window(list.size(), request.getType(), request.getRank_start(), request.getRank_end(), playerRank);
        JGetVersusRankingResponse response = new JGetVersusRankingResponse();
        response.setRequest_type(request.getType());
        response.setRequest_sort(request.getSort());
        response.setPlayer_rank(playerRank);
        int n = w[1] - w[0] + 1;
        if (n > 0) {
            String[] names = new String[n];
            int[] ranks = new int[n], elos = new int[n], medals = new int[n];
            boolean[] on = new boolean[n];
            float[][] rates = new float[3][n];
            for (int i = 0; i < n; i++) {
                Account a = list.get(w[0] + i);
                names[i] = a.shownName();
                ranks[i] = w[0] + i;
                elos[i] = a.elo;
                medals[i] = Math.max(a.medals, 0);
                on[i] = online(a);
                for (int m = 0; m < 3; m++) {
                    rates[m][i] = a.played[m] == 0 ? -1 : (float) a.won[m] / a.played[m];
                }
            }
            response.setNames(names);
            response.setRanks(ranks);
            response.setElos(elos);
            response.setMedals(medals);
            response.setOn(on);
            response.setWinrates_1v1(rates[0]);
            response.setWinrates_1v2(rates[1]);
            response.setWinrates_1v3(rates[2]);
            response.setListEndReachedTop(w[0] == 0);
            response.setListEndReachedBottom(w[1] == list.size() - 1);
        }
        return response;
    }
}
