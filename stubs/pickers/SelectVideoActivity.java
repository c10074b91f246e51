// Compile-time stand-in for the picker of the same name while its own file does not compile (pom
// excludes); delete this file when the picker compiles.
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.particle;

public class SelectVideoActivity extends android.app.Activity {
}
