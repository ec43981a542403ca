/*
 * Parses each function text with Parser, evaluates the resulting tree at chosen x values and
 * compares a space-separated string of results against the expected one. A value that throws
 * contributes its exception message to that string instead of a number. Rejected texts are checked
 * separately with a single Parser reused across texts.
 */
package src;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Parses functions and evaluates their trees through the calls that Main makes.
 */
public class ParserTest
{
  /**
   * The default run of x values, 0 to 7, passed where a test takes varargs.
   */
  private static final int[] X={0,1,2,3,4,5,6,7};

  /** F(x) for each x, or the message of a failing row, separated by spaces. */
  private static String eval(String function,int... xs)
  {
    Parser parser=new Parser();
    parser.Initialize(function);
    // The function text is the assertion message, so a text that fails to parse fails the test and
    // names the text.
    assertTrue(function,parser.Parse());
    StringBuilder values=new StringBuilder();
    for(int x:xs)
    {
      try
      {
        // Each x is tried on its own, so a throw at one x still lets the later ones be evaluated.
        values.append(parser.Result().Evaluate(x));
      }
      catch(Exception ex)
      {
        // A failing row's message, such as "Inv!" or "Sub!", takes that row's place in the string.
        values.append(ex.getMessage());
      }
      values.append(" ");
    }
    // Every value is followed by a space, so trim drops the last one and gives strings such as "1
    // 3 5 7".
    return values.toString().trim();
  }

  private static boolean parses(Parser parser,String function)
  {
    // Initialize comes before each Parse, so one Parser can take several texts in turn.
    parser.Initialize(function);
    return parser.Parse();
  }

  @Test
  public void letters()
  {
    assertEquals("0 0 0 0 0 0 0 0",eval("Z",X));
    assertEquals("1 1 1 1 1 1 1 1",eval("1",X));
    assertEquals("2 2 2 2 2 2 2 2",eval("2",X));
    assertEquals("1 2 3 4 5 6 7 8",eval("S",X));
    assertEquals("1 0 0 0 0 0 0 0",eval("O",X));
    assertEquals("0 0 1 2 3 4 5 6",eval("P",X));
    assertEquals("0 1 2 3 4 5 6 7",eval("I",X));
    assertEquals("2 7 15 2 30 2 4 52",eval("W",X));
    assertEquals("1 1 0 0 1 0 0 0",eval("Q",X));
    assertEquals("0 0 1 2 0 1 2 3",eval("E",X));
    assertEquals("0 0 1 0 1 2 0 1",eval("K",X));
    assertEquals("0 1 0 2 1 0 3 2",eval("L",X));
    assertEquals("0 1 2 0 1 2 0 1",eval("M",X));
    assertEquals("0 3 4 5 8 9 10 11",eval("T",X));
    assertEquals("0 1 3 6 10 15 21 28",eval("A",X));
    assertEquals("0 1 1 2 2 2 3 3",eval("V",X));
    assertEquals("0 2 4 6 8 10 12 14",eval("D",X));
    assertEquals("0 1 0 1 0 1 0 1",eval("N",X));
  }

  @Test
  public void twoLetterFunctions()
  {
    assertEquals("0 1 4 9 16 25 36 49",eval("Sq",X));
    assertEquals("0 0 1 1 2 2 3 3",eval("Hf",X));
    assertEquals("1 2 4 8 16 32 64 128",eval("Pw",X));
    // Rt rounds down: 0 below 1, 3 up to 15, 4 at 16.
    assertEquals("0 1 1 2 3 3 4",eval("Rt",0,1,3,4,10,15,16));
  }

  @Test
  public void examplesOfTheComments()
  {
    // The examples at 0 to 7 (W, K, L, V) are in letters.
    assertEquals("15",eval("W",10));
    assertEquals("16",eval("T",10));
    assertEquals("7",eval("J(1,2)",0));
    // J(0,t)=t(t+1)/2, like A.
    assertEquals(eval("A",X),eval("J(Z,I)",X));
  }

  @Test
  public void binaryOperators()
  {
    assertEquals("1 3 5 7",eval("S+I",0,1,2,3));
    // At x=3, 2-3 is below zero and throws "Sub!", while "2_I" in the next line gives 0 for the
    // same case.
    assertEquals("2 1 0 Sub!",eval("2-I",0,1,2,3));
    assertEquals("2 1 0 0",eval("2_I",0,1,2,3));
    assertEquals("1 4 9 16",eval("S.S",0,1,2,3));
    assertEquals("0 0 1 1",eval("I/2",0,1,2,3));
    assertEquals("1 3 5 7",eval("S D",0,1,2,3));
    assertEquals("2 1 0 1",eval("|I-2|",0,1,2,3));
    assertEquals("0 2 5 9",eval("J(I,Z)",0,1,2,3));
  }

  @Test
  public void postfixOperators()
  {
    assertEquals("0 1 2 3",eval("S\"",0,1,2,3));
    assertEquals("1 2 4 8",eval("D^1",0,1,2,3));
    assertEquals("2 4 8 16",eval("D^2",0,1,2,3));
    assertEquals("1 3 5 7",eval("S^+",0,1,2,3));
    assertEquals("2 1 0 Fmin!",eval("2^-",0,1,2,3));
    assertEquals("0 1 3 6",eval("I#",0,1,2,3));
    // The inverse is the least y with F(y)=x.
    assertEquals("0 Inv! 1 Inv!",eval("D*",0,1,2,3));
  }

  @Test
  public void precedenceAndGrouping()
  {
    // At x=1, S is 2 and I.2 is 2, giving 4, so . binds tighter than +.
    assertEquals("1 4 7 10",eval("S+I.2",0,1,2,3));
    assertEquals("2 6 10 14",eval("(S+I).2",0,1,2,3));
    // Subtraction runs left to right: at x=1, (2-1)-1 is 0; at x=2, (3-2)-2 is below zero and
    // throws "Sub!".
    assertEquals("1 0 Sub!",eval("S-I-I",0,1,2));
    assertEquals("1 2 3",eval("S_I+I",0,1,2));
    assertEquals("0 1 3 6",eval("S.I/2",0,1,2,3));
    assertEquals("2 5 8",eval("D S+I",0,1,2));
    assertEquals("2 4 6",eval("S.I 2",0,1,2));
    assertEquals("1 1 1",eval("S I\"",0,1,2));
  }

  @Test
  public void divisorIsCheckedFirst()
  {
    // The divisor is checked before the dividend, whose inverse would fail.
    assertEquals("Div!",eval("S*/Z",0));
  }

  @Test
  public void failuresToParse() throws Exception
  {
    Parser parser=new Parser();
    assertFalse(parses(parser,""));
    assertFalse(parses(parser,"X"));
    assertFalse(parses(parser,"S+"));
    // A leading or trailing space is rejected, as in the next line.
    assertFalse(parses(parser," S"));
    assertFalse(parses(parser,"S "));
    // Main reuses one Parser after a failed text.
    assertTrue(parses(parser,"S+I"));
    assertEquals(5,parser.Result().Evaluate(2));
  }
}
