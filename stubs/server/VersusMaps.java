// The versus maps the game-server stand-in (GameServer) offers in get_versus. Kept as JSON text in this class rather
// than as a file beside it, because the build adds stubs/ as a source root only, so a non-Java file there would not
// reach the class path. Each entry is one JMap (field names as in that class); the four per-mode arrays line up with
// modes_available (-1 practice, 0 = 1v1, 1 = 1v2, 2 = 1v3), as the game requires. A map whose pcg_version is above
// the request's pcg_version_can_do is not offered. All names, seeds and numbers here are made up for this stand-in.
package server;

import com.renneno.goose.escape.action.tap.json.JMap;

final class VersusMaps {
    private VersusMaps() {
    }

    static final String JSON = """
        [
          {"seed": 1001, "name": "Meadow Run", "info": "Gentle hills for a first race.", "type": "default",
           "pcg_version": 1, "difficulty_level_base": 1, "difficulty_level_increase": 1, "lives_start": 3,
           "elo_required": 0, "medals_required": 0, "is_new": false,
           "modes_available": [-1, 0, 1, 2], "buy_in_geese": [0, 5, 10, 15],
           "buy_in_ads": [true, true, true, true], "price_geese": [0, 10, 25, 45], "price_medals": [0, 1, 2, 3]},
          {"seed": 85319389, "name": "Rocket Valley", "info": "Rockets from every side.", "type": "default",
           "pcg_version": 1, "difficulty_level_base": 5, "difficulty_level_increase": 2, "lives_start": 3,
           "elo_required": 0, "medals_required": 0, "is_new": false,
           "modes_available": [-1, 0, 1], "buy_in_geese": [0, 10, 20],
           "buy_in_ads": [true, true, false], "price_geese": [0, 20, 45], "price_medals": [0, 1, 2]},
          {"seed": 2002, "name": "Mixed Skies", "info": "Pipes, chaos and rockets.", "type": "special_mix_1",
           "pcg_version": 1, "difficulty_level_base": 8, "difficulty_level_increase": 2, "lives_start": 1,
           "elo_required": 1050, "medals_required": 0, "is_new": false,
           "modes_available": [0, 1, 2], "buy_in_geese": [15, 25, 35],
           "buy_in_ads": [true, false, false], "price_geese": [30, 55, 80], "price_medals": [1, 2, 3]},
          {"seed": 3003, "name": "Storm Peaks", "info": "Only for the brave.", "type": "default",
           "pcg_version": 1, "difficulty_level_base": 15, "difficulty_level_increase": 3, "lives_start": 2,
           "elo_required": 1100, "medals_required": 5, "is_new": true,
           "modes_available": [0, 2], "buy_in_geese": [25, 50],
           "buy_in_ads": [false, false], "price_geese": [50, 120], "price_medals": [2, 4]},
          {"seed": 4004, "name": "Future Fields", "info": "Needs a newer level generator.", "type": "default",
           "pcg_version": 2, "difficulty_level_base": 3, "difficulty_level_increase": 1, "lives_start": 3,
           "elo_required": 0, "medals_required": 0, "is_new": true,
           "modes_available": [0], "buy_in_geese": [5],
           "buy_in_ads": [true], "price_geese": [10], "price_medals": [1]}
        ]
        """;

    /** The maps, freshly read (callers may keep or change them). */
    static JMap[] all() {
        return new c.b.a.x.r().d(JMap[].class, JSON);
    }
}
