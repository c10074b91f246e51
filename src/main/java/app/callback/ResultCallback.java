/*
 * Callback receiving a raw result list plus one untyped extra argument.
 */
package app.callback;

import java.util.List;

public interface ResultCallback {
	public void accept(List result, Object arg);
}
