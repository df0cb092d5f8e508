package co.zenvotix.dogs.game;

import java.util.ArrayList;
import java.util.List;

/**
 * One quiz question as DatabaseHelper reads it: the question names the breed's picture, and the
 * answer is one of the three options.
 */
public class Item {
    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String answer;

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    // The question holds the drawable name of the breed's picture.
    public String getImage() {
        return question;
    }

    // The options in the order the list shows them.
    public List<String> getOptions() {
        List<String> options = new ArrayList<>();
        options.add(optionA);
        options.add(optionB);
        options.add(optionC);
        return options;
    }

    public static boolean hasImage(String image) {
        return image != null && !image.isEmpty();
    }
}
