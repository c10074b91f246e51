/*
 * Every method has an empty default, so a listener overrides only the clicks it handles.
 */
package ubit.music.video.slideshow.photovideomaker.videoeditor.Utils.edit.view;

/**
 * Clicks on the parts of a CustomTitleBar: the back image, the centre text and the right button.
 */
public interface TitleBarClickListener {
    default void onBackClick() {
    }

    default void onCenterClick() {
    }

    default void onRightClick() {
    }
}
