package co.zenvotix.dogs;

/**
 * The levels screen of category 2: the three-level picker under the name that category 2 starts.
 */
public class LevelsActivity3b extends LevelsActivity3 {
}
