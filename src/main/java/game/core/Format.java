package game.core;

public class Format {

    /**
     * Example: 1234567 has 7 digits, so p is 0 and the result is "1,23M". 25000 gives "25,00K".
     * Numbers of up to three digits come back unchanged with no suffix.
     */
    public static String formatCompact(long number) { //Nhận vào số tiền của người chơi
        String s = String.valueOf(number);
        int p = (s.length() - 1) % 3; //Nhóm chữ số đầu tiên có p + 1 chữ số
        String r = "";

        for (int i = 0; i <= p; i++) {
            r += s.charAt(i); //Thêm những phần ko đc ghi dấu phẩy vào trong
        }
        int b = p + 1;
        for (int i = p + 1; i < p + 3 && i < s.length(); i++) {
            if (i == b) {
                r += ",";
            }
            r += s.charAt(i); //Thêm + ','
        }

        if (s.length() > 3 && s.length() < 7) //Số lượng có hơn 3 số, nhưng lại có đúng 4 hoặc 5 hoặc 6 số
        {
            r += "K";
        }
        if (s.length() > 6 && s.length() < 10) //Số lượng có hơn 6 số, nhưng lại có đúng 7 hoặc 8 hoặc 9 số
        {
            r += "M";
        }
        if (s.length() > 9 && s.length() < 13) {
            r += "B";
        }
        if (s.length() > 12) //Số lượng có hơn 12 số
        {
            r += "T";
        }
        return r;
    }

    /**
     * Hàm đầy đủ dấu chấm
     */
    public static String formatWithSeparators(long number) {
        // Zero returns "0" without the trailing "$".
        if (number == 0) {
            return "0";
        }

        String s = String.valueOf(number);
        String r = "";

        // Bắt đầu từ mốc hàng đơn vị, ý là xét reversed
        int pos = s.length() - 3;
        //Dấu chấm là để tách mốc nghìn
        while (pos > 0) {
            // Example: 1234567 adds ".567" and then ".234", and pos ends at -2. Adding 3 back
            // gives a first group of length 1, so the result is "1.234.567$".
            String portion = "." + s.substring(pos, pos + 3); //Cái ở đây là ký tự đc thêm vào kế tiếp
            r = portion + r; //Thêm vào phía trước
            pos -= 3;
        }

        pos += 3; //Độ dài của nhóm chữ số đầu tiên
        r = s.substring(0, pos) + r;

        return r + "$";
    }

    /**
     * Integer division truncates toward zero, so -7000 gives -5000.
     */
    public static long roundDownTo5000(long money) {
        return (money / 5000) * 5000; //Làm tròn xuống bội số của 5000, ví dụ 1.200.123 sẽ trả về 1.200.000
    }
}
