/*
 * Parses an expression string, one character per token, into a tree of ParserVal nodes with a
 * table-driven shift-reduce parser. Initialize stores the string and rewinds the read position.
 * Parse runs yyparse, which pulls characters through yylex and keeps a state stack and a value
 * stack. It looks up each shift, reduce and goto move in the static tables and builds a ParserVal
 * for every reduced rule. Result then returns the last value built, which after a successful parse
 * is the root. The grammar has one nonterminal, exp, with 38 rules, and all parse state lives in
 * instance fields that each call to yyparse resets.
 */
package src;

public class Parser
{

    /**
     * Gates debug(); set only by the Parser(boolean) constructor.
     */
    boolean yydebug;
    /**
     * Count of syntax errors reported, reset to zero at the start of each yyparse call.
     */
    int yynerrs;
    /**
     * Error-recovery countdown: set to 3 when a syntax error is met and lowered by one on each
     * later token shift.
     */
    int yyerrflag;
    /**
     * Current lookahead token: -1 means none is held yet, and 0 means end of input.
     */
    int yychar;
    /**
     * Initial length of the state stack and fixed length of the value stack.
     */
    static final int YYSTACKSIZE = 500;
    void debug(String msg)
    {
        if (yydebug)
            System.out.println(msg);
    }

    int[] statestk = new int[YYSTACKSIZE];
    /**
     * Index of the top state, -1 when the stack is empty.
     */
    int stateptr;
    int stateptrmax;
    int statemax;
    String yytext;
    /**
     * Value built by the most recent reduction; after acceptance it is the root of the parsed
     * expression.
     */
    ParserVal yyval;
    /**
     * Value pushed for every shifted token; yylex never assigns it, so all token slots hold this
     * same object.
     */
    ParserVal yylval;
    ParserVal valstk[];
    int valptr;
    /**
     * Token number of the error symbol, above every character code the tables use (YYMAXTOKEN is
     * 124).
     */
    public static final short YYERRCODE = 256;
    /**
     * Left-hand nonterminal of each rule, indexed by rule number; every rule yields exp (0), and
     * entry 0 belongs to the $accept rule.
     */
    static final short yylhs[] = {-1,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Right-hand length of each rule, the number of stack entries a reduction removes; rule 13
     * ('|' exp '-' exp '|') has 5.
     */
    static final short yylen[] = {2,
        2, 2, 2, 1, 1, 2, 3, 3, 3, 3,
        3, 3, 5, 6, 2, 3, 3, 3, 3, 2,
        2, 3, 1, 1, 1, 1, 1, 1, 1, 1,
        1, 1, 1, 1, 1, 1, 1, 1
    };
    /**
     * Per state, the rule to reduce without looking at the next token; 0 means the shift and
     * reduce tables must be consulted.
     */
    static final short yydefred[] = {0,
        0, 0, 0, 4, 5, 0, 0, 0, 0, 24,
        25, 23, 27, 29, 30, 31, 32, 33, 34, 35,
        36, 37, 38, 0, 1, 2, 3, 6, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 15, 20, 0,
        21, 0, 0, 22, 0, 0, 0, 0, 0, 0,
        16, 17, 18, 19, 0, 0, 13, 0, 14
    };
    /**
     * Fallback goto state for exp when the yygindex lookup misses.
     */
    static final short yydgoto[] = {24};
    /**
     * Per state, a base offset into yytable for shifts: base plus token code gives the slot, valid
     * only if yycheck at that slot equals the token; 0 means the state has no shifts.
     */
    static final short yysindex[] = {140,
        -113, -114, -94, 0, 0, -109, 140, -27, 140, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 231, 0, 0, 0, 0, 237, 140,
        197, 140, 140, 140, 140, 140, 140, 0, 0, -34,
        0, 140, 141, 0, -28, -28, -28, -5, -5, -14,
        0, 0, 0, 0, 104, 140, 0, 213, 0
    };
    /**
     * Same scheme as yysindex, but a hit gives a rule number to reduce on that lookahead.
     */
    static final short yyrindex[] = {0,
        1, 0, 0, 0, 0, 17, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 57, 73, 87, 31, 38, 24,
        0, 0, 0, 0, -40, 0, 0, 0, 0
    };
    /**
     * Base offset for the goto on exp; the state exposed after a reduction is added to it.
     */
    static final short yygindex[] = {279};
    /**
     * Highest valid index of yytable and yycheck, which both have 336 entries.
     */
    static final int YYTABLESIZE = 335;
    static short yytable[];
    static
    {
        yytable();
    }

    /**
     * Fills yytable: each entry is a target state for shifts and gotos, or a rule number for
     * lookahead reductions.
     */
    static void yytable()
    {
        yytable = new short[]{25,
            26, 26, 8, 37, 8, 38, 41, 27, 51, 28,
            52, 0, 30, 39, 53, 54, 28, 35, 36, 38,
            41, 0, 0, 12, 0, 0, 37, 39, 38, 41,
            10, 0, 26, 0, 26, 26, 39, 11, 0, 0,
            0, 26, 26, 26, 26, 26, 26, 26, 28, 0,
            28, 28, 0, 0, 8, 12, 7, 28, 28, 28,
            28, 28, 28, 28, 12, 40, 12, 12, 12, 12,
            12, 10, 8, 10, 10, 10, 10, 10, 11, 40,
            11, 11, 11, 11, 11, 0, 9, 0, 40, 0,
            0, 0, 0, 0, 26, 26, 0, 7, 0, 7,
            7, 7, 0, 0, 0, 0, 0, 0, 0, 0,
            28, 28, 0, 8, 0, 8, 8, 8, 12, 0,
            0, 0, 0, 0, 26, 10, 0, 9, 0, 9,
            9, 9, 11, 0, 0, 37, 0, 38, 41, 0,
            28, 0, 0, 0, 0, 39, 0, 12, 0, 35,
            36, 7, 0, 0, 10, 0, 0, 0, 0, 0,
            0, 11, 0, 0, 0, 0, 0, 8, 0, 0,
            0, 0, 37, 0, 38, 41, 0, 0, 0, 9,
            7, 9, 39, 32, 56, 33, 35, 36, 10, 11,
            0, 0, 0, 0, 0, 0, 8, 40, 0, 0,
            0, 0, 0, 0, 22, 0, 0, 4, 17, 0,
            9, 3, 14, 8, 18, 19, 20, 5, 13, 6,
            16, 2, 1, 21, 0, 23, 15, 57, 37, 12,
            38, 41, 0, 0, 40, 34, 0, 44, 39, 32,
            0, 33, 35, 36, 37, 0, 38, 41, 0, 0,
            0, 0, 0, 59, 39, 32, 0, 33, 35, 36,
            0, 0, 37, 7, 38, 41, 0, 0, 37, 0,
            38, 41, 39, 32, 0, 33, 35, 36, 39, 32,
            0, 42, 35, 36, 0, 29, 0, 31, 0, 0,
            40, 34, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 40, 34, 43, 0,
            45, 46, 47, 48, 49, 50, 0, 0, 0, 0,
            55, 0, 0, 0, 40, 34, 0, 0, 0, 0,
            40, 34, 0, 0, 58
        };
    }
    /**
     * Guard table parallel to yytable: a slot is used only when its entry equals the token or
     * state being looked up; -1 marks slots no lookup matches.
     */
    static short yycheck[];
    static
    {
        yycheck();
    }

    static void yycheck()
    {
        yycheck = new short[]{113,
            0, 116, 43, 32, 45, 34, 35, 102, 43, 119,
            45, -1, 40, 42, 49, 50, 0, 46, 47, 34,
            35, -1, -1, 0, -1, -1, 32, 42, 34, 35,
            0, -1, 32, -1, 34, 35, 42, 0, -1, -1,
            -1, 41, 42, 43, 44, 45, 46, 47, 32, -1,
            34, 35, -1, -1, 95, 32, 0, 41, 42, 43,
            44, 45, 46, 47, 41, 94, 43, 44, 45, 46,
            47, 41, 0, 43, 44, 45, 46, 47, 41, 94,
            43, 44, 45, 46, 47, -1, 0, -1, 94, -1,
            -1, -1, -1, -1, 94, 95, -1, 41, -1, 43,
            44, 45, -1, -1, -1, -1, -1, -1, -1, -1,
            94, 95, -1, 41, -1, 43, 44, 45, 95, -1,
            -1, -1, -1, -1, 124, 95, -1, 41, -1, 43,
            44, 45, 95, -1, -1, 32, -1, 34, 35, -1,
            124, -1, -1, -1, -1, 42, -1, 124, -1, 46,
            47, 95, -1, -1, 124, -1, -1, -1, -1, -1,
            -1, 124, -1, -1, -1, -1, -1, 95, -1, -1,
            -1, -1, 32, -1, 34, 35, -1, -1, -1, 40,
            124, 95, 42, 43, 44, 45, 46, 47, 49, 50,
            -1, -1, -1, -1, -1, -1, 124, 94, -1, -1,
            -1, -1, -1, -1, 65, -1, -1, 68, 69, -1,
            124, 72, 73, 74, 75, 76, 77, 78, 79, 80,
            81, 82, 83, 84, -1, 86, 87, 124, 32, 90,
            34, 35, -1, -1, 94, 95, -1, 41, 42, 43,
            -1, 45, 46, 47, 32, -1, 34, 35, -1, -1,
            -1, -1, -1, 41, 42, 43, -1, 45, 46, 47,
            -1, -1, 32, 124, 34, 35, -1, -1, 32, -1,
            34, 35, 42, 43, -1, 45, 46, 47, 42, 43,
            -1, 45, 46, 47, -1, 7, -1, 9, -1, -1,
            94, 95, -1, -1, -1, -1, -1, -1, -1, -1,
            -1, -1, -1, -1, -1, -1, 94, 95, 30, -1,
            32, 33, 34, 35, 36, 37, -1, -1, -1, -1,
            42, -1, -1, -1, 94, 95, -1, -1, -1, -1,
            94, 95, -1, -1, 56
        };
    }
    /**
     * Accepting state, pushed when an exp is reduced directly on top of start state 0.
     */
    static final short YYFINAL = 24;
    /**
     * Highest token code with an entry in yyname ('|' is 124).
     */
    static final short YYMAXTOKEN = 124;
    /**
     * Token names indexed by character code, consulted only by yylexdebug for debug messages.
     */
    static final String yyname[] = {"end-of-file", null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, "' '", null, "'\"'", "'#'", null, null, null, null, "'('",
        "')'", "'*'", "'+'", "','", "'-'", "'.'", "'/'", null, "'1'", "'2'",
        null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, "'A'", null, null, "'D'", "'E'", null, null, "'H'", "'I'", "'J'", "'K'",
        "'L'", "'M'", "'N'", "'O'", "'P'", "'Q'", "'R'", "'S'", "'T'", null, "'V'", "'W'",
        null, null, "'Z'", null, null, null, "'^'", "'_'", null, null, null, null,
        null, null, "'f'", null, null, null, null, null, null, null, null, null,
        null, "'q'", null, null, "'t'", null, null, "'w'", null, null, null, null,
        "'|'"
    };
    /**
     * Text of each rule by rule number, matching yylhs, yylen and the cases of the reduce switch.
     */
    static final String yyrule[] = {"$accept : exp",
        "exp : 'S' 'q'",
        "exp : 'R' 't'",
        "exp : 'H' 'f'",
        "exp : 'D'",
        "exp : 'N'",
        "exp : 'P' 'w'",
        "exp : exp '+' exp",
        "exp : exp '-' exp",
        "exp : exp '_' exp",
        "exp : exp '.' exp",
        "exp : exp '/' exp",
        "exp : exp ' ' exp",
        "exp : '|' exp '-' exp '|'",
        "exp : 'J' '(' exp ',' exp ')'",
        "exp : exp '\"'",
        "exp : exp '^' '+'",
        "exp : exp '^' '-'",
        "exp : exp '^' '1'",
        "exp : exp '^' '2'",
        "exp : exp '*'",
        "exp : exp '#'",
        "exp : '(' exp ')'",
        "exp : 'Z'",
        "exp : '1'",
        "exp : '2'",
        "exp : 'S'",
        "exp : 'O'",
        "exp : 'P'",
        "exp : 'I'",
        "exp : 'W'",
        "exp : 'Q'",
        "exp : 'E'",
        "exp : 'K'",
        "exp : 'L'",
        "exp : 'M'",
        "exp : 'T'",
        "exp : 'A'",
        "exp : 'V'",
    };
    /**
     * stateptr is already incremented when the store overflows, so after doubling the array (500
     * to 1000 on the first overflow) the same index is written again.
     */
    final void state_push(int state)
    {
        try
        {
            stateptr++;
            statestk[stateptr] = state;
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            int oldsize = statestk.length;
            int newsize = oldsize * 2;
            int newstack[] = new int[newsize];
            System.arraycopy(statestk, 0, newstack, 0, oldsize);
            statestk = newstack;
            statestk[stateptr] = state;
        }
    }

    /**
     * Returns the top state and lowers the pointer, with no check against an empty stack.
     */
    final int state_pop()
    {
        return statestk[stateptr--];
    }
    final void state_drop(int cnt)
    {
        stateptr -= cnt;
    }
    /**
     * state_peek(0) is the top; larger values reach deeper, with no bounds check.
     */
    final int state_peek(int relative)
    {
        return statestk[stateptr - relative];
    }
    /**
     * Empties the state stack and reallocates the value stack; always returns true.
     */
    final boolean init_stacks()
    {
        stateptr = -1;
        val_init();
        return true;
    }
    /**
     * Prints the first count slots of both stacks side by side, so count must be within both array
     * lengths.
     */
    void dump_stacks(int count)
    {
        System.out.println("=index==state====value=     s:" + stateptr + "  v:" + valptr);
        for (int i = 0; i < count; i++)
            System.out.println(" " + i + "    " + statestk[i] + "      " + valstk[i]);
        System.out.println("======================");
    }

    /**
     * Runs once per yyparse call, so values from an earlier parse, including the old yyval, are
     * replaced.
     */
    void val_init()
    {
        // The value stack has YYSTACKSIZE slots and, unlike the state stack, is never grown.
        valstk = new ParserVal[YYSTACKSIZE];
        yyval = new ParserVal();
        yylval = new ParserVal();
        valptr = -1;
    }
    void val_push(ParserVal val)
    {
        if (valptr >= YYSTACKSIZE)
            return;
        valstk[++valptr] = val;
    }
    /**
     * Below the bottom, a new empty ParserVal is returned instead of failing.
     */
    ParserVal val_pop()
    {
        if (valptr < 0)
            return new ParserVal();
        return valstk[valptr--];
    }
    /**
     * A drop that would take valptr below zero leaves the stack unchanged.
     */
    void val_drop(int cnt)
    {
        int ptr;
        ptr = valptr - cnt;
        if (ptr < 0)
            return;
        valptr = ptr;
    }
    /**
     * Offsets count down from the top, as in state_peek; below the bottom, a new empty ParserVal
     * is returned.
     */
    ParserVal val_peek(int relative)
    {
        int ptr;
        ptr = valptr - relative;
        if (ptr < 0)
            return new ParserVal();
        return valstk[ptr];
    }
    public Parser()
    {
    }

    /**
     * Passing true sends state and token traces through debug() to standard output.
     */
    public Parser(boolean debugMe)
    {
        yydebug = debugMe;
    }

    String expression;
    /**
     * Index of the next character yylex will read.
     */
    int pos;

    /**
     * Must be called with a non-null string before Parse; resetting pos lets one instance parse
     * several expressions in turn.
     */
    public void Initialize(String e)
    {
        expression = e;
        pos = 0;
    }
    /**
     * Returns true only when yyparse accepts. Any IndexOutOfBoundsException raised by table or
     * stack access during parsing is turned into false, while other exceptions propagate.
     */
    public boolean Parse()
    {
        try
        {
            if (yyparse() == 0)
                return true;
        }
        catch (IndexOutOfBoundsException e)
        {
            return false;
        }
        return false;
    }

    /**
     * Meaningful only after Parse returned true; otherwise it holds whatever the last reduction
     * built.
     */
    public ParserVal Result()
    {
        return yyval;
    }

    /**
     * Receives the syntax-error message and discards it, so failure shows only through Parse's
     * result.
     */
    private void yyerror(String s)
    {
    }

    // Every character of the expression is a token; past the end yields 0 (end-of-file).
    private char yylex()
    {
        char tok;
        try
        {
            // pos advances even past the end, so every later call also yields 0; a NUL character
            // inside the string is read as end of input too.
            tok = expression.charAt(pos++);
        }
        catch (IndexOutOfBoundsException ex)
        {
            tok = 0;
        }
        return tok;
    }

    /**
     * Negative codes are clamped to 0 and codes without a name print as illegal-symbol.
     */
    void yylexdebug(int state, int ch)
    {
        String s = null;
        if (ch < 0) ch = 0;
        if (ch <= YYMAXTOKEN) //check index bounds
            s = yyname[ch];
        if (s == null)
            s = "illegal-symbol";
        debug("state " + state + ", reading " + ch + " (" + s + ")");
    }
    /**
     * Work registers shared across yyparse iterations: yyn holds a table index or rule number, yym
     * a rule length and then its nonterminal.
     */
    int yyn;
    int yym;
    int yystate;
    String yys;

    /**
     * Returns 0 when the whole input reduces to one exp followed by end of input.
     */
    int yyparse()
    {


        init_stacks();
        yynerrs = 0;
        yyerrflag = 0;
        yychar = -1;

        yystate = 0;
        // Start state 0 is pushed with no matching value, so the value stack holds one entry fewer
        // than the state stack.
        state_push(yystate);
        while (true)
        {
            // True means yyn holds a rule to reduce; false means a token or the error symbol was
            // just shifted.
            boolean doaction = true;
            // A nonzero yydefred entry is a rule to reduce without reading a token. State 4
            // reduces rule 4 (exp : 'D') at once, giving a DOUBLE node.
            yyn = yydefred[yystate];
            while (yyn == 0)
            {
                // A token is read only when none is held, so a lookahead that triggered a
                // reduction is reused in the next state.
                if (yychar < 0)
                {
                    yychar = yylex();
                }

                // Shift lookup: in state 0 reading 'D' (68), 140 + 68 = 208 and yycheck[208] is
                // 68, so yytable[208] moves to state 4.
                yyn = yysindex[yystate];
                if ((yyn != 0) && ((yyn += yychar) >= 0) && yyn <= YYTABLESIZE && yycheck[yyn] == yychar)
                {
                    yystate = yytable[yyn];
                    state_push(yystate);
                    // Each shifted token gets a value slot so that rule offsets in val_peek line
                    // up with right-hand positions.
                    val_push(yylval);
                    // Marks the token as consumed so the next loop pass reads a fresh one.
                    yychar = -1;
                    if (yyerrflag > 0)
                        --yyerrflag;
                    doaction = false;
                    break;
                }
                // Reduce lookup on the current lookahead; a hit leaves the rule number in yyn.
                yyn = yyrindex[yystate];
                if ((yyn != 0) && ((yyn += yychar) >= 0) && yyn <= YYTABLESIZE && yycheck[yyn] == yychar)
                {
                    yyn = yytable[yyn];
                    doaction = true;
                    break;
                }
                if (yyerrflag == 0)
                {
                    yyerror("syntax error");
                    ++yynerrs;
                }
                // No yycheck entry equals YYERRCODE, so this loop pops states until the stack is
                // empty. state_peek then reads index -1 and throws ArrayIndexOutOfBoundsException,
                // which Parse reports as false.
                if (yyerrflag < 3)
                {
                    yyerrflag = 3;
                    while (true)
                    {
                        yyn = yysindex[state_peek(0)];
                        if ((yyn != 0) && (yyn += YYERRCODE) >= 0 && yyn <= YYTABLESIZE && yycheck[yyn] == YYERRCODE)
                        {
                            yystate = yytable[yyn];
                            state_push(yystate);
                            val_push(yylval);
                            doaction = false;
                            break;
                        }
                        state_pop();
                        val_pop();
                    }
                }
                else
                {
                    if (yychar == 0)
                        return 1;
                    yychar = -1;
                }
                // After a shift or pop the state has changed, so its default reduction is looked
                // up again.
                yyn = yydefred[yystate];
            }
            if (doaction)
            {
                // Before the switch, yyval defaults to the value of the rule's leftmost symbol
                // (val_peek(yym - 1)).
                yym = yylen[yyn];
                if (yym > 0)
                    yyval = val_peek(yym - 1);
                // Child values are fetched by distance from the top of the value stack; for rule 7
                // (exp '+' exp) the left exp is val_peek(2) and the right is val_peek(0).
                switch (yyn)
                {
                    case 1:
                        yyval = new ParserVal(ParserVal.SQUARE);
                        break;
                    case 2:
                        yyval = new ParserVal(ParserVal.ROOT);
                        break;
                    case 3:
                        yyval = new ParserVal(ParserVal.HALF);
                        break;
                    case 4:
                        yyval = new ParserVal(ParserVal.DOUBLE);
                        break;
                    case 5:
                        yyval = new ParserVal(ParserVal.ALT);
                        break;
                    case 6:
                        yyval = new ParserVal(ParserVal.POT);
                        break;
                    case 7:
                        yyval = new ParserVal(ParserVal.SUM, val_peek(2), val_peek(0));
                        break;
                    case 8:
                        yyval = new ParserVal(ParserVal.SUB, val_peek(2), val_peek(0));
                        break;
                    case 9:
                        yyval = new ParserVal(ParserVal.MON, val_peek(2), val_peek(0));
                        break;
                    case 10:
                        yyval = new ParserVal(ParserVal.PROD, val_peek(2), val_peek(0));
                        break;
                    case 11:
                        yyval = new ParserVal(ParserVal.DIV, val_peek(2), val_peek(0));
                        break;
                    case 12:
                        yyval = new ParserVal(ParserVal.COMP, val_peek(2), val_peek(0));
                        break;
                    case 13:
                        // Rule 13 is '|' exp '-' exp '|': counting from the top, the closing '|'
                        // is 0, so the two exps sit at 3 and 1.
                        yyval = new ParserVal(ParserVal.DIST, val_peek(3), val_peek(1));
                        break;
                    case 14:
                        // Rule 14 is 'J' '(' exp ',' exp ')': with ')' at 0, the exps are at 3 and
                        // 1.
                        yyval = new ParserVal(ParserVal.JJ, val_peek(3), val_peek(1));
                        break;
                    case 15:
                        // Postfix rules of length 2 find their operand one below the operator
                        // token.
                        yyval = new ParserVal(ParserVal.ITER, val_peek(1), null);
                        break;
                    case 16:
                        // Rules 16 to 19 have length 3, so the operand sits below both '^' and the
                        // following character.
                        yyval = new ParserVal(ParserVal.FPLUS, val_peek(2), null);
                        break;
                    case 17:
                        yyval = new ParserVal(ParserVal.FMIN, val_peek(2), null);
                        break;
                    case 18:
                        yyval = new ParserVal(ParserVal.ITER1, val_peek(2), null);
                        break;
                    case 19:
                        yyval = new ParserVal(ParserVal.ITER2, val_peek(2), null);
                        break;
                    case 20:
                        yyval = new ParserVal(ParserVal.INV, val_peek(1), null);
                        break;
                    case 21:
                        yyval = new ParserVal(ParserVal.SIGMA, val_peek(1), null);
                        break;
                    case 22:
                        // The default would be the value of '(', so the inner exp at 1 is taken
                        // instead.
                        yyval = val_peek(1);
                        break;
                    case 23:
                        yyval = new ParserVal(ParserVal.ZERO);
                        break;
                    case 24:
                        yyval = new ParserVal(ParserVal.ONE);
                        break;
                    case 25:
                        yyval = new ParserVal(ParserVal.TWO);
                        break;
                    case 26:
                        yyval = new ParserVal(ParserVal.SUC);
                        break;
                    case 27:
                        yyval = new ParserVal(ParserVal.DD);
                        break;
                    case 28:
                        yyval = new ParserVal(ParserVal.PRED);
                        break;
                    case 29:
                        yyval = new ParserVal(ParserVal.IDENT);
                        break;
                    case 30:
                        yyval = new ParserVal(ParserVal.WW);
                        break;
                    case 31:
                        yyval = new ParserVal(ParserVal.RTCHAR);
                        break;
                    case 32:
                        yyval = new ParserVal(ParserVal.EXCESS);
                        break;
                    case 33:
                        yyval = new ParserVal(ParserVal.KK);
                        break;
                    case 34:
                        yyval = new ParserVal(ParserVal.LL);
                        break;
                    case 35:
                        yyval = new ParserVal(ParserVal.MODULI);
                        break;
                    case 36:
                        yyval = new ParserVal(ParserVal.TT);
                        break;
                    case 37:
                        yyval = new ParserVal(ParserVal.AA);
                        break;
                    case 38:
                        yyval = new ParserVal(ParserVal.VV);
                        break;
                }
                // Removes the rule's states to expose the state that was current before its first
                // symbol was shifted.
                state_drop(yym);
                yystate = state_peek(0);
                val_drop(yym);
                // yym now holds the rule's nonterminal, which is 0 for every rule.
                yym = yylhs[yyn];
                // exp on top of start state 0 means the input read so far forms one expression. If
                // the next token is end of input the parse is accepted; otherwise state 24
                // continues, e.g. reading '+' (43) gives 231 + 43 = 274 and shifts to state 32.
                if (yystate == 0 && yym == 0)
                {
                    yystate = YYFINAL;
                    state_push(YYFINAL);
                    val_push(yyval);
                    if (yychar < 0)
                    {
                        yychar = yylex();
                    }
                    if (yychar == 0)
                        return 0;
                    continue;
                }
                // Goto lookup: after '|' (state 7), 279 + 7 = 286 and yycheck[286] is 7, so the
                // new exp leads to state 29; a miss falls back to state 24.
                yyn = yygindex[yym];
                if ((yyn != 0) && ((yyn += yystate) >= 0)
                        && yyn <= YYTABLESIZE && yycheck[yyn] == yystate)
                    yystate = yytable[yyn];
                else
                    yystate = yydgoto[yym];

                // The goto state and the reduction's value are pushed together, keeping yyval
                // available to later rules as a child.
                state_push(yystate);
                val_push(yyval);
            }
        }
    }
}
