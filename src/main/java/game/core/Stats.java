package game.core;

import app.platform.Platform;
import app.runtime.GameSettings;
import app.util.MathUtil;

/**
 * Per-level arrays use index level - 2, so only levels 2, 3 and 4 are valid, and the arrays exist
 * only after loadSettings.
 */
public class Stats {

    //<editor-fold defaultstate="collapsed" desc="Properties">
    public static float thinkTime = 2f;
    public static float dealTime = 0.1f;
    public static long elapsedMillis; //Thời gian chơi của ván vừa xong
    public static int[] wins; //Số lần thắng
    public static int[] totals; //Tổng số lần đánh
    public static float[] winningRates; //Tỉ lệ thắng
    public static float[] losingRates; //Tỉ lệ thua
    public static int gamesPlayed; //Số lượng ván
    public static int currentLevel = 2;
    public static Ai.Difficulty currentDifficulty;
    public static long money = 500000;
    public static long startTime; //Thời gian lúc bắt đầu ván
    public static GameSettings.Callback<Long> moneyListener; //Được gọi mỗi khi money thay đổi
    //</editor-fold>

    public static void recordResult(boolean win, long amount) {
        // Must follow startLevel, which sets startTime, currentLevel and currentDifficulty. A null
        // currentDifficulty makes the toString below throw.
        elapsedMillis = System.currentTimeMillis() - startTime; //Lấy ra thời gian đã đánh
        totals[currentLevel - 2]++;
        if (win) {
            wins[currentLevel - 2]++;
        }
        saveLevel(currentLevel);

        //Hàm ghi lại lịch sử
        Platform.services.logGameResult((int) elapsedMillis, currentLevel, amount, win ? "Win" : "Lose", currentDifficulty.toString());
        // gamesPlayed already counts this game, because startLevel increments it.
        Platform.services.logGamesPlayed(gamesPlayed);

        float[] rates = new float[wins.length];
        for (int i = 0; i < rates.length; i++) {
            // A level with zero games gives 0 rather than dividing by zero.
            rates[i] = totals[i] == 0 ? 0 : 1f * wins[i] / totals[i];
        }

        Platform.services.logWinRates(gamesPlayed, totals, rates);
    }

    public static void load(int level) //Đọc số lần thắng và tổng số lần đánh của level
    {
        wins[level - 2] = (int) GameSettings.getPrefLong("win" + level, 0);
        totals[level - 2] = (int) GameSettings.getPrefLong("total" + level, 0);
    }

    public static Ai.Difficulty computeDifficulty() {
        if (totals[currentLevel - 2] == 0) {
            return Ai.Difficulty.Easy; //Trường hợp đầu tiên mới chơi thì độ khó luôn dễ
        }

        // Example: level 3 with 5 wins in 20 games gives 0.25. That equals the default losing
        // rate, so the result is Medium, because both tests are strict.
        float rate = 1f * wins[currentLevel - 2] / totals[currentLevel - 2];

        if (rate < losingRates[currentLevel - 2])
        {
            return Ai.Difficulty.Easy;
        }
        if (rate > winningRates[currentLevel - 2])
        //Đúng thì trả về khó, không thì trung bình
        {
            return Ai.Difficulty.Hard;
        }

        return Ai.Difficulty.Medium;
    }

    public static String getLocale() {
        return GameSettings.getPrefString("locale", ""); //Lấy ra ngôn ngữ đã lưu
    }

    /**
     * An AI player uses this function to decide after how much time they will
     * make a move
     *
     * @return Return the time the AI player will idle for
     */
    public static float randomThinkTime() {
        // The range runs from thinkTime to twice it, so the default of 2 gives 2 to 4.
        return MathUtil.randomFloat(thinkTime, 2 * thinkTime);
    }

    public static void loadSettings() {
        money = GameSettings.getPrefLong("money", money); //Khởi tạo giá trị ban đầu của tổng số tiền

        // Floors a stored balance, so a player with too little money can still enter a game.
        if (money < 5000) //Số tiền tối thiểu có thể đánh
        {
            money = 5000;
        }

        // The arrays are rebuilt here, so calling this again reloads the counts from preferences.
        winningRates = new float[3];
        losingRates = new float[3];
        wins = new int[3];
        totals = new int[3];

        //Tỉ lệ thắng, tỉ lệ thua và thời gian lấy từ cấu hình, kèm giá trị mặc định
        winningRates[0] = (float) Platform.services.getConfigDouble("winningRate2", 0.6f);
        losingRates[0] = (float) Platform.services.getConfigDouble("losingRate2", 0.4f);

        // Higher levels use lower thresholds, so Hard and Easy are reached at lower win rates.
        winningRates[1] = (float) Platform.services.getConfigDouble("winningRate3", 0.4f);
        losingRates[1] = (float) Platform.services.getConfigDouble("losingRate3", 0.25);

        winningRates[2] = (float) Platform.services.getConfigDouble("winningRate4", 0.25);
        losingRates[2] = (float) Platform.services.getConfigDouble("losingRate4", 0.15f);

        thinkTime = (float) Platform.services.getConfigDouble("thinkTime", 2);
        dealTime = (float) Platform.services.getConfigDouble("dealTime", 0.1f);

        load(2); //Đọc thống kê cho từng level
        load(3);
        load(4);
    }

    public static boolean isRateShown() { //Kiểm tra đã đánh giá hoặc ko
        return GameSettings.getPrefBoolean("IsShowedRate", false);
    }


    public static void startLevel(int level) {
        // currentLevel must be set before computeDifficulty, which indexes by it.
        currentLevel = level;
        startTime = System.currentTimeMillis(); //Lấy ra thời điểm bắt đầu
        gamesPlayed++;

        currentDifficulty = computeDifficulty(); //Tính toán độ khó lúc bắt đầu ván
    }

    public static void saveLevel(int level) //Lưu tổng số lần đánh và số lần thắng của level
    {
        GameSettings.putLong("total" + level, totals[level - 2]);
        GameSettings.putLong("win" + level, wins[level - 2]);
    }

    public static void setLocale(String locale) {
        GameSettings.putString("locale", locale); //Lưu lại ngôn ngữ
    }

    public static void markRateShown() { //Đã đánh giá game
        GameSettings.putBoolean("IsShowedRate", true);
    }

    public static void addMoney(long playerScoreGained) { //Cộng tiền vào tổng số tiền người chơi
        // The compound assignment runs first, so the stored value is the new total.
        GameSettings.putLong("money", money += playerScoreGained);
        Platform.services.updateMoney(money); //Báo số tiền mới

        if (moneyListener != null) {
            moneyListener.accept(money);
        }
    }
}
