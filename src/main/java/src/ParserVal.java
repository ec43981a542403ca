/*
 * Holds one node of a parsed expression tree and evaluates it as a function of a whole number x.
 * node selects the operation; child1 and child2 hold the subexpressions for unary and binary
 * forms. Evaluate works recursively on the children. It uses an integer square root, a pairing
 * function J and an inverse-triangular helper. It throws an Exception when a difference would be
 * negative, a divisor is zero, an inverse search fails or the kind is unknown.
 */
package src;

public class ParserVal
{
  /**
   * Kind codes tested by the switch in Evaluate; any other value makes Evaluate throw "???".
   */
  public static final int ZERO=0;
  public static final int ONE=1;
  public static final int TWO=2;
  public static final int SUC=3;
  public static final int DD=4;
  public static final int PRED=5;
  public static final int IDENT=6;
  public static final int WW=7;
  public static final int RTCHAR=8;
  public static final int EXCESS=9;
  public static final int KK=10;
  public static final int LL=11;
  public static final int SQUARE=12;
  public static final int ROOT=13;
  public static final int HALF=14;
  public static final int SIGMA=15;
  public static final int DOUBLE=16;
  public static final int ALT=17;
  public static final int SUM=18;
  public static final int SUB=19;
  public static final int COMP=20;
  public static final int DIST=21;
  public static final int MON=22;
  public static final int PROD=23;
  public static final int DIV=24;
  public static final int ITER=25;
  public static final int ITER1=26;
  public static final int ITER2=27;
  public static final int INV=28;
  public static final int MODULI=29;
  public static final int TT=30;
  public static final int AA=31;
  public static final int VV=32;
  public static final int JJ=33;
  public static final int POT=34;
  public static final int FPLUS=35;
  public static final int FMIN=36;

  /**
   * Leaf kinds ignore both children; unary kinds read only child1.
   */
  public int node;
  public ParserVal child1;
  public ParserVal child2;

  public ParserVal()
  {
  }

  public ParserVal(int kind)
  {
    node=kind;
  }

  public ParserVal(int kind, ParserVal left, ParserVal right)
  {
    node=kind;
    child1=left;
    child2=right;
  }

  /**
   * Floor square root found by counting up from 0, so the cost grows with the root. For x=10, N
   * stops at 3 because 16>10; any x below 1 gives 0.
   */
  private int Rt(int x)
  {
    int N=0;

    while((N+1)*(N+1)<=x) N++;
    return(N);
  }

  /**
   * The numerator equals (x+y)^2+(x+y)+2x, which is always even, so halving is exact. For example,
   * J(1,2) = (9+3+2)/2 = 7, J(0,1) = 1 and J(1,0) = 2.
   */
  private int J(int x,int y)
  {
    return(((x+y)*(x+y)+3*x+y)/2);
  }

  /**
   * Largest t with t(t+1)/2 <= x. For x=5, Rt(41)=6 and (6-1)/2=2, since 3 would need 6.
   */
  private int Triangle(int x)
  {
    int t=Rt(x*8+1);
    return((t-1)/2);
  }

  /**
   * r starts at 0, so kinds that set it only under a condition yield 0 otherwise: PRED of 0, DD of
   * any nonzero x, and MON when the first operand is smaller.
   */
  public int Evaluate(int x) throws Exception
  {
    int r=0;

    switch(node)
    {
      case ZERO:break; // E->0
      case ONE:   // E->1
        r=1;
        break;
      case TWO:   // E->2
        r=2;
        break;
      case SUC:   // E->w S
        r=x+1;
        break;
      case DD:    // E->w D
        if(x==0) r=1;
        break;
      case PRED:  // E->w P
        if(x>0)r=x-1;
        break;
      case IDENT: // E->w I
        r=x;
        break;
      case WW:    // E->h W
      {
        // Examples: x=10 gives 15, x=5 gives 2, x=9 gives 6 and x=7 gives 52.
        if(x==0) r=2; else if(x%5==0)
        {
          if (x%2==0) r=3*x/2; else r=2*x/5;
        }
        else if(x%3==0) r=2*x/3;
        else r=15*x/2;
      } break;
      case RTCHAR: // E-> r (E)
      {
        // Yields 1 exactly when x is a perfect square.
        int n=Rt(x);
        if(x==n*n) r=1; else r=0;
      } break;
      case EXCESS: // E-> f (E)
      {
        int n=Rt(x);
        // Distance above the largest square not over x; for x=10 this is 10-9=1.
        r=x-n*n;
      } break;
      case KK: // E-> k (E)
        // J(0,t) is the triangular number t(t+1)/2. For x=5, t=2 and J(0,2)=3, so r=2.
        r=x-J(0,Triangle(x));
        break;
      case LL: // E-> l (E)
        // J(t,0)=(t^2+3t)/2. For x=3, t=2 gives 5-3=2; for x=5 the result is 0.
        r=J(Triangle(x),0)-x;
        break;
      case SQUARE: // E-> s (E)
        r=x*x;
        break;
      case ROOT: // E-> ? (E)
        r=Rt(x);
        break;
      case HALF: // E-> % (E)
        r=x/2;
        break;
      case SIGMA: // E-> g (E)
      {
        // Sums child1 over 0..x, which takes x+1 evaluations.
        for(int i=0;i<=x;i++)r+=child1.Evaluate(i);
      } break;
      case DOUBLE: // E-> * (E)
        r=2*x;
        break;
      case ALT: // E-> < (E)
        r=x%2;
        break;
      case SUM: // E-> + (E,E)
      {
        int n1,n2;
        n1=child1.Evaluate(x);
        n2=child2.Evaluate(x);
        r=n1+n2;
      } break;
      case SUB: // E-> - (E,E)
      {
        int n1,n2;
        n1=child1.Evaluate(x);
        n2=child2.Evaluate(x);
        // Throws rather than returning a negative value.
        if(n1<n2)throw new Exception("Sub!");
        r=n1-n2;
      } break;
      case COMP: // E-> : (E,E)
        // The inner child2 runs first and its result feeds child1.
        r=child1.Evaluate(child2.Evaluate(x));
        break;
      case DIST: // E-> ~ (E,E)
      {
        int n1,n2;
        n1=child1.Evaluate(x);
        n2=child2.Evaluate(x);
        if(n1>=n2)r=n1-n2; else r=n2-n1;
      } break;
      case MON: // E-> " (E,E)
      {
        int n1,n2;
        n1=child1.Evaluate(x);
        n2=child2.Evaluate(x);
        if(n1>=n2)r=n1-n2;
      } break;
      case PROD: // E-> \ (E,E)
      {
        int n1,n2;
        n1=child1.Evaluate(x);
        n2=child2.Evaluate(x);
        r=n1*n2;
      } break;
      case DIV: // E-> / (E,E)
      {
        int n1,n2;
        // The divisor is evaluated first, so a zero divisor throws before child1 is evaluated.
        n2=child2.Evaluate(x);
        if(n2==0)  throw new Exception("Div!");
        n1=child1.Evaluate(x);
        r=n1/n2;
      } break;
      case ITER: // E-> * (E)
      {
        r=0;
        // Applies child1 x times starting from 0; for x=3 this is c(c(c(0))). ITER1 and ITER2
        // start from 1 and 2.
        for(;x>0;x--)r=child1.Evaluate(r);
      } break;
      case ITER1: // E-> u (E)
      {
        r=1;
        for(;x>0;x--)r=child1.Evaluate(r);
      } break;
      case ITER2: // E-> p (E)
      {
        r=2;
        for(;x>0;x--)r=child1.Evaluate(r);
      } break;
      case INV: // E-> ! (E)
      {
        // Returns the smallest i up to 100000 with child1(i)==x; this may take 100001 evaluations
        // before throwing.
        for(int i=0;i<=100000;i++)
        {
          if(child1.Evaluate(i)==x) return(i);
        }
        throw new Exception("Inv!");
      } // unreachable
      case MODULI: // E-> $ (E)
      {
        r=x%3;
      } break;
      case TT: // E-> t (E)
      {
        // For x=10 this is 10+2*3=16.
        r=x+2*Rt(x);
      } break;
      case AA: // E-> a (E)
      {
        // The triangular number x(x+1)/2; for x=4 this is 10.
        r=J(0,x);
      } break;
      case VV: // E-> v (E)
      {
        r=Triangle(x);
      } break;
      case JJ: // E-> j (E,E)
      {
        int n1,n2;
        n1=child1.Evaluate(x);
        n2=child2.Evaluate(x);
        r=J(n1,n2);
      } break;
      case POT: // E-> 2 E
      {
        r=1;
        // Doubles x times starting at 1; for x=3 this is 8.
        for(int i=0;i<x;i++) r*=2;
      } break;
      case FPLUS: // F-> + (E)
      {
        int n=child1.Evaluate(x);
        r=n+x;
      } break;
      case FMIN: // F-> - (E)
      {
        int n=child1.Evaluate(x);
        // Throws when the child's value is below x instead of going negative.
        if(n<x)
          throw new Exception("Fmin!");
        r=n-x;
      } break;
      default:throw new Exception( "???");
    }
    return r;
  }
}
