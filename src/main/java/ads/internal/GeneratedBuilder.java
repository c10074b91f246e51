package ads.internal;

public abstract class GeneratedBuilder<T, B> {

}
