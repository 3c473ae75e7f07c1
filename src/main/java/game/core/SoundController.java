/*
 * Plays one-shot sounds, keeps four looping ambient sounds at volumes derived from game counters,
 * and steps the music through its states. Every ambient and one-shot call goes one of two ways.
 * When game.isModeOne() is true, it goes through the AudioBackend cast from game.audio; otherwise
 * it goes through the b_2 entry stored in sounds under the sound's name. applySettings moves
 * sfxState and musicState to follow the profile's sfx and audio switches, and pauseAll pauses
 * whatever runs. update, called each frame, eases the volumes and pushes them to the backend. play
 * measures its spacing against elapsed, which update advances.
 */
package game.core;

import c.b.a.p.a_2;
import c.b.a.p.b_2;
import c.b.a.x.x;
import app.ads.billing.AudioBackend;
import app.versus.hud.GooseActor;

import java.util.HashMap;

public class SoundController {

    /**
     * Handles of the four ambient loops, set by applySettings while sfxState is 3 and used by
     * every later pause, resume and volume call.
     */
    public long rocketsVoice;
    public long sawsVoice;
    public long pipesVoice;
    public long flagsVoice;

    public GameScreen game;

        /**
         * Inputs for update: rocketThrust / 100, rocketSpeed / 30, flagCount / 6 and pipeCount /
         * 10 give each loop's target volume, the last three capped at 1.
         */
        public int rocketThrust;
        public int pipeCount;
        public int flagCount;
        public int rocketSpeed;

        public int musicState; //1: playing, 2: fading layer A, 3: fading layer B, 4: paused, 5: stopped
        /**
         * Set by pauseAll when it pauses the layer of state 2 or 3, and cleared by applySettings
         * on its paused-layer branch; musicState is not changed by either step.
         */
        private boolean layerPaused;
        /**
         * applySettings acts only on sfxState 1, 2 or 3 and on musicState 1, 4, 5 or a paused
         * layer. The field default of 0 matches none of them.
         */
        public int sfxState; //1: active, 2: paused, 3: not started yet

        /**
         * Seconds summed by update; play's 0.05 s spacing is measured against it, so elapsed stays
         * put when update is not called.
         */
        public float elapsed;

  public String currentTrack;
        public String lastTrack;
        public String trackName;
        public float lastPlayTime;

        /**
         * This only stores game. music, the layers and the sounds entries must be assigned before
         * applySettings or update reaches them, or those calls throw NullPointerException.
         */
        public SoundController(GameScreen game) {

            this.game = game;



        }

        public a_2 music;
        public a_2 raceMusic;
        public a_2 musicLayerB;

        /**
         * Set to 0.4 when music starts, then eased by update in state 1.
         */
        public float musicVolume = 0.0f;


        public c.b.a.x.a_2<String> names = new c.b.a.x.a_2<String>();
        /**
         * Maps a requested name to the name actually played; names without an entry are played as
         * they are.
         */
        public HashMap<String, String> soundAliases = new HashMap<String, String>();
        public HashMap<String, b_2> sounds = new HashMap<String, b_2>();
        /**
         * Per-name multiplier for play, looked up by the alias-resolved name.
         */
        public x<String> soundVolumes = new x<String>();


        /**
         * Level of whichever layer plays in state 2 or 3, eased toward targetVolumeA by update.
         */
        public float volumeA = 0.0f;
        public float targetVolumeA = 0.0f;
        public a_2.a_3 playbackListener = new a_2.a_3() {
        };

        /**
         * Eased levels that update moves toward each frame's targets; reset zeroes them.
         */
        public float rocketVolume = 0.0f;
        public float pipeVolume = 0.0f;
        public float sawVolume = 0.0f;
        public float flagVolume = 0.0f;

        /**
         * Level last pushed to each loop; update compares against it to decide whether to push,
         * pause or resume.
         */
        public float lastRocketVolume = 0.0f;
        public float lastPipeVolume = 0.0f;
        public float lastSawVolume = 0.0f;
        public float lastFlagVolume = 0.0f;

        /**
         * Seconds since each loop's last push; a timer resets only when its push happens.
         */
        public float rocketTimer = 0f;
        public float pipeTimer = 0f;
        public float sawTimer = 0f;
        public float flagTimer = 0f;

        public float serverTimer = 0f;

        /**
         * Path parts of every sound and music file: the folders and the extension of the
         * platform, set by the splash screen before loading.
         */
        public String sfxDir, musicDir, extension;

        /**
         * Quacks are spaced at least a second apart; this is the System.nanoTime of the last one.
         */
        public long lastQuackTime;


        public long pendingSfxA = 0;
        public long pendingSfxB = 0;

        /**
         * Brings sfxState and musicState in line with the profile switches. With sfx on, state 3
         * starts the four loops and state 2 resumes them; with sfx off, state 1 pauses them. With
         * audio on, state 5 starts the music, state 4 resumes it, and a paused layer resumes. With
         * audio off, only state 1 is acted on and moves to 5; layers in states 2 or 3 are left as
         * they are.
         */
        public void applySettings() {

            //sfx
            if (game.saveManager.saveState.isSfx_on()){
                if (sfxState == 3){ //initialization state

                    // The loops start at volume 0, the second argument as in play, with the rocket
                    // loop at pitch 0.75. They stay silent until update raises them.
                    if (game.isModeOne()){
                        //register sounds, obtain unique ids
                        rocketsVoice = ((AudioBackend)game.audio).play("ambient_rockets", 0.0f, 0.75f, 0.0f, true, true, 10);
                        pipesVoice = ((AudioBackend)game.audio).play("ambient_pipes", 0.0f, 1.0f, 0.0f, true, true, 10);
                        sawsVoice = ((AudioBackend)game.audio).play("ambient_saws", 0.0f, 1.0f, 0.0f, true, true, 10);
                        flagsVoice = ((AudioBackend)game.audio).play("ambient_flags", 0.0f, 1.0f, 0.0f, true, true, 10);

                    }else{
                        // A name missing from sounds makes get return null and this call throw
                        // NullPointerException, as in every sounds.get call below.
                        this.rocketsVoice = sounds.get("ambient_rockets").F(0f, 0.75f, 0f);
                        this.pipesVoice = sounds.get("ambient_pipes").F(0f, 1.0f, 0f);
                        this.sawsVoice = sounds.get("ambient_saws").F(0f, 1.0f, 0f);
                        this.flagsVoice = sounds.get("ambient_flags").F(0f, 1.0f, 0f);
                    }

                    sfxState = 1;




                } else if (sfxState == 2){ //resume
                    if (game.isModeOne()){
                        ((AudioBackend)game.audio).resumeAll();
                    }else{
                        sounds.get("ambient_rockets").g(rocketsVoice);
                        sounds.get("ambient_saws").g(sawsVoice);
                        sounds.get("ambient_pipes").g(pipesVoice);
                        sounds.get("ambient_flags").g(flagsVoice);
                    }

                    sfxState = 1;
                }
            }else{
                if (sfxState == 1){ //pause the ambient loops
                    if (game.isModeOne()){
                        ((AudioBackend)game.audio).pauseAll();
                    }else{
                        sounds.get("ambient_rockets").s(rocketsVoice);
                        sounds.get("ambient_saws").s(sawsVoice);
                        sounds.get("ambient_pipes").s(pipesVoice);
                        sounds.get("ambient_flags").s(flagsVoice);
                    }

                    sfxState = 2;
                }
            }

            if (this.game.saveManager.saveState.isAudio_on()){
                if (musicState == 5){ //request start
                    this.musicVolume = 0.4f;
                    this.music.d(true);
                    float vol = this.musicVolume * 1.0f;
                    if (vol > 1.0f) {
                        vol = 1f;
                    }
                    this.music.setVolume(vol);
                    this.music.u();
                    musicState = 1;
                } else if (musicState == 4){
                    this.music.u();
                    musicState = 1;
                } else if (layerPaused){
                    if (musicState == 2){
                        raceMusic.u();
                    } else if (musicState == 3){
                        musicLayerB.u();
                    }
                    layerPaused = false;
                }
            }else{
                if (musicState == 1){ //request stop
                    this.music.f();
                    musicState = 5;
                }
            }


        }

        /**
         * Pauses only what is running, whatever the profile switches say. The next applySettings
         * call brings sfx back from 2 if sfx is on, and music back from 4 if audio is on.
         */
        public void pauseAll(){
            if (musicState == 1){ //request pause
                this.music.pause();
                musicState = 4;
            } else if (musicState == 2 && !layerPaused){
                raceMusic.pause();
                layerPaused = true;
            } else if (musicState == 3 && !layerPaused){
                musicLayerB.pause();
                layerPaused = true;
            }
            if (sfxState == 1){ //pause the ambient loops
                if (game.isModeOne()){
                    ((AudioBackend)game.audio).pauseAll();
                }else{
                    sounds.get("ambient_rockets").s(rocketsVoice);
                    sounds.get("ambient_saws").s(sawsVoice);
                    sounds.get("ambient_pipes").s(pipesVoice);
                    sounds.get("ambient_flags").s(flagsVoice);
                }

                sfxState = 2;
            }
        }

        /**
         * Run when a level is shown: clears the per-kind counters and fades every ambient loop
         * out, so nothing carries over from the previous level.
         */
        public void reset(){
            rocketThrust = 0;
            pipeCount = 0;
            flagCount = 0;
            rocketSpeed = 0;
            // The last*Volume values are kept, so if the targets stay 0, the next push after the
            // 0.2 s delay sends 0 and pauses each loop that was audible.
            rocketVolume = 0f;
            pipeVolume = 0f;
            sawVolume = 0f;
            flagVolume = 0f;
        }

        /**
         * A level passed in single play: if the versus layers are still playing, they stop and
         * the normal loop takes over again.
         */
        public void playSingle(){
            if (!game.saveManager.saveState.isAudio_on()){
                return;
            }
            // Only states 2 and 3 are acted on; both layers get the same call whichever of them
            // was playing.
            if (musicState == 2 || musicState == 3){
                raceMusic.f();
                musicLayerB.f();
                music.u();
                musicState = 1;
            }
        }

        /**
         * A level passed in versus play: once the start layer is playing, the versus loop takes
         * over at the same volume.
         */
        public void playVersus(){
            if (!game.saveManager.saveState.isAudio_on()){
                return;
            }
            // Only state 2 moves on, to 3, so a second call in state 3 does nothing. The new layer
            // takes volumeA, capped at 1, and update keeps easing it from there.
            if (musicState == 2){
                raceMusic.f();
                float vol = volumeA * 1.0f;
                if (vol > 1.0f) {
                    vol = 1f;
                }
                musicLayerB.setVolume(vol);
                musicLayerB.d(true);
                musicLayerB.u();
                musicState = 3;
            }
        }

        public long play(String name, boolean force){
            return this.play(name, force, 1.0f, 1.0f);
        }
        public long playVolume(String name, boolean force, float vol){
            return this.play(name, force, vol, 1.0f);
        }

        /**
         * Returns the handle from the backend, or 0 when sfx is off or the call is throttled. The
         * volume is the per-name factor times vol, capped at 1: a factor of 0.5 and vol 3 give
         * 1.5, which is played at 1.
         */
        public long play(String name, boolean force, float vol, float pitch) {

            if (!game.saveManager.saveState.isSfx_on()){
                return 0;
            }

            // An unforced play within 0.05 s of the last play that got past this point is dropped.
            // Forced plays also update lastPlayTime, so they hold back unforced ones. Two unforced
            // plays in one frame see the same elapsed, and the second returns 0.
            if (!force){ //ban hammer
                if (elapsed - lastPlayTime < 0.05f){
                    return 0;
                }
            }

            String name2 = soundAliases.get(name);
            if (name2 == null){
                name2 = name;
            }

            float globalVolume = 1.0f;


            lastPlayTime = elapsed;


            float maxVolume = 1.00f;

            // A negative index from d leaves the factor at 1; otherwise c_4 at that index supplies
            // it.
            int idx = soundVolumes.d(name2);


                if (idx < 0) {
                    globalVolume *= 1.0f;
                } else {
                    globalVolume *= soundVolumes.c_4[idx];
                }


            globalVolume *= vol;

            if (globalVolume > maxVolume) {
                globalVolume = maxVolume;
            }


            // Pitch goes straight to AudioBackend. On the other path, p is called with the handle
            // m returned, and only when pitch differs from 1.
            if (game.isModeOne()){
                return ((AudioBackend)game.audio).play(name2, globalVolume, pitch, 0.0f, false, false, 1);
            } else if (pitch == 1){
                return sounds.get(name2).m(globalVolume);
            }else{
                long ret = sounds.get(name2).m(globalVolume);
                sounds.get(name2).p(ret, pitch);
                return ret;
            }
        }

        /**
         * Called each frame with the seconds since the last frame. In mode one it first drains the
         * backend's unregister queue every 0.5 s. It then advances elapsed, eases the ambient
         * loops while sfxState is 1, and eases the music of the current state.
         */
        public void update(float delta) {
            if (game.isModeOne()){

                serverTimer += delta;
                // Subtracting 0.5 rather than zeroing keeps the remainder: a delta of 0.3 twice
                // gives 0.6, which drains and leaves 0.1.
                if (serverTimer > 0.5f){
                    serverTimer -= 0.5f;


                    //clean old ids
                    AudioBackend implementaion = ((AudioBackend)game.audio);
                    // Entries are removed through the iterator as each is handed to unregister,
                    // all while holding implementaion.lock.
                    synchronized (implementaion.lock){
                        c.b.a.x.a_2.b_2<AudioBackend.UnloadEntry> it = implementaion.unregisterQueue.iterator();

                        while (it.hasNext()) {
                            AudioBackend.UnloadEntry unloadStruct = it.next();

                            it.remove();
                            implementaion.unregister(unloadStruct);
                        }
                    }

                }

            }

            elapsed += delta;

            if (this.sfxState == 1) { //is active


                float volumeRocketFactor = 0.7f;

                // rocketThrust / 100 is not capped here; the cap at 1 comes after the proximity
                // boost below.
                float targetRocketVolume = this.rocketThrust / 100.0f;

                float targetSawVolume = this.rocketSpeed / 30.0f;
                if (targetSawVolume > 1.0f){
                    targetSawVolume = 1.0f;
                }

                float targetFlagVolume = this.flagCount / 6.0f;
                if (targetFlagVolume > 1){
                    targetFlagVolume = 1.0f;
                }

                float targetPipeVolume = this.pipeCount / 10.0f;
                if (targetPipeVolume > 1.0f){
                    targetPipeVolume = 1.0f;
                }

                // In game mode 1 every target is silenced, though the proximity boost below can
                // still raise the rocket target.
                if (this.game.mode == 1) {
                    targetRocketVolume = 0f;
                    targetSawVolume = 0f;
                    targetFlagVolume = 0f;
                    targetPipeVolume = 0f;
                }


                //automatic volume when close
                float dist = 1000.0f;

                // Proximity boost: while gooseActor.state is 2, the distance is how far startX
                // lies left of -43, or 0 at or right of it. Within 500 the boost is 1 - dist /
                // 500: a startX of -293 gives a distance of 250 and a boost of 0.5, which replaces
                // any smaller rocket target.
                GooseActor closest = this.game.gooseActor;
                if (closest.state == 2) {
                    if (closest.startX < -43.0f) {
                        dist = Math.abs((closest.startX + 43f));
                    } else {
                        dist = 0f;
                    }
                }

                float additionalVolume = 0f;
                if (dist < 500f) {
                    additionalVolume = 1.0f - (dist / 500f);
                }
                if (additionalVolume > targetRocketVolume) {
                    targetRocketVolume = additionalVolume;
                }

                if (targetRocketVolume > 1f) {
                    targetRocketVolume = 1f;
                }


                // Each step closes 5% of the gap per 1/60 s: at delta 1/60, a rocket level of 0
                // with target 1 becomes 0.05. The snap below lets a level reach its target
                // exactly, and the pause checks at level 0 depend on that.
                rocketVolume += (targetRocketVolume - rocketVolume) * 0.05f * delta * 60f;
                sawVolume += (targetSawVolume - sawVolume) * 0.05f * delta * 60f;
                flagVolume += (targetFlagVolume - flagVolume) * 0.05f * delta * 60f;
                pipeVolume += (targetPipeVolume - pipeVolume) * 0.05f * delta * 60f;

                if (Math.abs(rocketVolume - targetRocketVolume) < 0.01f) {
                    rocketVolume = targetRocketVolume;
                }

                if (Math.abs(sawVolume - targetSawVolume) < 0.01f) {
                    sawVolume = targetSawVolume;
                }

                if (Math.abs(flagVolume - targetFlagVolume) < 0.01f) {
                    flagVolume = targetFlagVolume;
                }

                if (Math.abs(pipeVolume - targetPipeVolume) < 0.01f) {
                    pipeVolume = targetPipeVolume;
                }

                // Each loop is pushed to the backend at most once per 0.2 s of its own timer, and
                // only when its eased level has changed since the last push.
                float DUCK_DELAY = 0.2f;

                rocketTimer += delta;
                if (rocketVolume != lastRocketVolume && rocketTimer >= DUCK_DELAY) {
                    // The factors scale a full level down to 0.105 for rockets; the other loops
                    // get 0.0875 for saws, 0.56 for flags and 0.42 for pipes.
                    float rocketVolumeEased = (rocketVolume * 1.0f * volumeRocketFactor * 0.25f * 0.50f * 1.20f);
                    if (rocketVolumeEased > 1.0f) {
                        rocketVolumeEased = 1.0f;
                    }

                    if (game.isModeOne()){
                        ((AudioBackend)game.audio).setVolume((int)this.rocketsVoice, rocketVolumeEased);
                        // A level of exactly 0 pauses the loop, and leaving 0 resumes it. The
                        // volume is set before either call, so a resumed loop plays at its new
                        // level.
                        if (rocketVolume == 0f){
                            ((AudioBackend)game.audio).pause((int)this.rocketsVoice);
                        } else if (lastRocketVolume == 0f){
                            ((AudioBackend)game.audio).resume((int)this.rocketsVoice);
                        }
                    }else{
                        sounds.get("ambient_rockets").j(this.rocketsVoice, rocketVolumeEased);
                        if (rocketVolume == 0f){
                            sounds.get("ambient_rockets").s(this.rocketsVoice);
                        } else if (lastRocketVolume == 0f){
                            sounds.get("ambient_rockets").g(this.rocketsVoice);
                        }
                    }
                    rocketTimer = 0f;
                    lastRocketVolume = rocketVolume;

                }

                sawTimer += delta;
                if (sawVolume != lastSawVolume && sawTimer >= DUCK_DELAY) {
                    float sawVolumeEased = (sawVolume * 1.0f * volumeRocketFactor * 0.25f * 0.5f);
                    if (sawVolumeEased > 1f) {
                        sawVolumeEased = 1.0f;
                    }
                    if (game.isModeOne()){
                        ((AudioBackend)game.audio).setVolume((int)this.sawsVoice, sawVolumeEased);
                        if (sawVolume == 0f){
                            ((AudioBackend)game.audio).pause((int)this.sawsVoice);
                        } else if (lastSawVolume == 0f){
                            ((AudioBackend)game.audio).resume((int)this.sawsVoice);
                        }
                    }else{
                        sounds.get("ambient_saws").j(this.sawsVoice, sawVolumeEased);
                        if (sawVolume == 0){
                            sounds.get("ambient_saws").s(this.sawsVoice);
                        }else if (lastSawVolume == 0f) {
                            sounds.get("ambient_saws").g(this.sawsVoice);
                        }
                    }
                    sawTimer = 0f;
                    lastSawVolume = sawVolume;
                }

                flagTimer += delta;
                if (flagVolume != lastFlagVolume && flagTimer >= DUCK_DELAY) {
                    float flagVolumeEased = (flagVolume * 1.0f * volumeRocketFactor * 1.00f * 0.8f);
                    if (flagVolumeEased > 1f) {
                        flagVolumeEased = 1.0f;
                    }
                    if (game.isModeOne()){
                        ((AudioBackend)game.audio).setVolume((int)this.flagsVoice, flagVolumeEased);
                        if (flagVolume == 0f){
                            ((AudioBackend)game.audio).pause((int)this.flagsVoice);
                        } else if (lastFlagVolume == 0f){
                            ((AudioBackend)game.audio).resume((int)this.flagsVoice);
                        }
                    }else{
                        sounds.get("ambient_flags").j(this.flagsVoice, flagVolumeEased);
                        if (flagVolume == 0f){
                            sounds.get("ambient_flags").s(this.flagsVoice);
                        }else if (lastFlagVolume == 0f) {
                            sounds.get("ambient_flags").g(this.flagsVoice);
                        }
                    }
                    flagTimer = 0f;
                    lastFlagVolume = flagVolume;
                }

                pipeTimer += delta;
                if (pipeVolume != lastPipeVolume && pipeTimer >= DUCK_DELAY) {
                    float pipeVolumeEased = (pipeVolume * 1.0f * volumeRocketFactor * 1.0f * 0.6f);
                    if (pipeVolumeEased > 1f) {
                        pipeVolumeEased = 1.0f;
                    }
                    if (game.isModeOne()){
                        ((AudioBackend)game.audio).setVolume((int)this.pipesVoice, pipeVolumeEased);
                        if (pipeVolume == 0f){
                            ((AudioBackend)game.audio).pause((int)this.pipesVoice);
                        } else if (lastPipeVolume == 0f){
                            ((AudioBackend)game.audio).resume((int)this.pipesVoice);
                        }
                    }else{
                        sounds.get("ambient_pipes").j(this.pipesVoice, pipeVolumeEased);
                        if (pipeVolume == 0f){
                            sounds.get("ambient_pipes").s(this.pipesVoice);
                        }else if (lastPipeVolume == 0f) {
                            sounds.get("ambient_pipes").g(this.pipesVoice);
                        }
                    }

                    pipeTimer = 0f;
                    lastPipeVolume = pipeVolume;

                }


            }


            // Music in state 1 closes half the gap per second toward 0.6, or toward 0.4 while the
            // overlay state is 1 or 2, and snaps within 0.02. setVolume runs only while the level
            // differs from its target.
            if (this.musicState == 1) { //music A
                float musicTargetVolume = 0.6f;
                if (game.overlay.state == 1 || game.overlay.state == 2) {
                    musicTargetVolume = 0.4f;
                }
                if (this.musicVolume != musicTargetVolume) {
                    this.musicVolume += (musicTargetVolume - this.musicVolume) * delta * 0.5f;
                    if (Math.abs(this.musicVolume - musicTargetVolume) < 0.02f) {
                        this.musicVolume = musicTargetVolume;
                    }

                    float vol = this.musicVolume * 1.0f;
                    if (vol > 1.0f) {
                        vol = 1f;
                    }

                    this.music.setVolume(vol);
                }
            } else if (this.musicState == 2 || this.musicState == 3) {
                if (volumeA != targetVolumeA) {
                    // Layers ease five times faster than music in state 1, with 2.5 in place of
                    // 0.5. The same level goes to raceMusic in state 2 and to musicLayerB in state
                    // 3.
                    volumeA += (targetVolumeA - volumeA) * delta * 2.5f;
                    if (Math.abs(volumeA - targetVolumeA) < 0.02f) {
                        volumeA = targetVolumeA;
                    }

                    float vol = volumeA * 1.0f;
                    if (vol > 1.0f) {
                        vol = 1f;
                    }
                    if (musicState == 2) {
                        raceMusic.setVolume(vol);
                    } else {
                        musicLayerB.setVolume(vol);
                    }
                }
            }
        }
    }
