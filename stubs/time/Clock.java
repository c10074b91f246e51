package time;
public interface Clock { long currentTimeMillis(); long elapsedRealtime(); }
