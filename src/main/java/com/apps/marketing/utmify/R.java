package com.apps.marketing.utmify;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_dropdown = 0x7f01000c;

    public static int enter = 0x7f01001d;

    public static int exit = 0x7f01001e;

    public static int not = 0x7f010033;

    public static int pop_enter = 0x7f010034;

    public static int pop_exit = 0x7f010035;

    public static int receita_animation = 0x7f010036;

    public static int refresh_imagem = 0x7f010037;

    public static int scale_animation = 0x7f010038;

    public static int slide_in_left = 0x7f010039;

    public static int slide_in_right = 0x7f01003a;

    public static int slide_out_left = 0x7f01003b;

    public static int slide_out_right = 0x7f01003c;

    private anim() {}
  }

  public static final class color {
    public static int amarelo = 0x7f06001b;

    public static int azul = 0x7f06001e;

    public static int azulClaro = 0x7f06001f;

    public static int backround = 0x7f060024;

    public static int backroundDark = 0x7f060025;

    public static int backroundLight = 0x7f060026;

    public static int bgItens = 0x7f060027;

    public static int bgItensDark = 0x7f060028;

    public static int bgItensLight = 0x7f060029;

    public static int bgRosca = 0x7f06002a;

    public static int black = 0x7f06002c;

    public static int btnActivi = 0x7f060037;

    public static int contrario = 0x7f06004b;

    public static int line = 0x7f06007c;

    public static int lineDark = 0x7f06007d;

    public static int menuColor = 0x7f0602d5;

    public static int menuColorDark = 0x7f0602d6;

    public static int notifyMode = 0x7f060310;

    public static int rosa = 0x7f06031c;

    public static int stroke = 0x7f060321;

    public static int strokeActivi = 0x7f060322;

    public static int strokeActiviDark = 0x7f060323;

    public static int strokeDark = 0x7f060324;

    public static int textActivi = 0x7f06032b;

    public static int textCinza = 0x7f06032c;

    public static int textCinzaDark = 0x7f06032d;

    public static int textColor = 0x7f06032e;

    public static int textColorDark = 0x7f06032f;

    public static int textContra = 0x7f060330;

    public static int textContraDark = 0x7f060331;

    public static int textHint = 0x7f060332;

    public static int transparent = 0x7f060335;

    public static int verde = 0x7f060336;

    public static int vermelho = 0x7f060337;

    public static int white = 0x7f060338;

    private color() {}
  }

  public static final class dimen {
    public static int blur_corner_radius = 0x7f070052;

    public static int blur_corner_radius2 = 0x7f070053;

    private dimen() {}
  }

  public static final class drawable {
    public static int add_circle = 0x7f080078;

    public static int bbg = 0x7f08007b;

    public static int bell = 0x7f08007c;

    public static int bell_cancel = 0x7f08007d;

    public static int bg_btnlogin = 0x7f08007e;

    public static int bg_edt = 0x7f08007f;

    public static int bg_linear_stroke = 0x7f080080;

    public static int bg_linear_stroke_ativado = 0x7f080081;

    public static int bg_logo = 0x7f080082;

    public static int bg_notific = 0x7f080083;

    public static int bg_resumo = 0x7f080084;

    public static int bg_resumo_light = 0x7f080085;

    public static int bglogin = 0x7f080086;

    public static int bubble_background = 0x7f08008f;

    public static int clock = 0x7f080090;

    public static int dash_activi = 0x7f0800a4;

    public static int delete = 0x7f0800a5;

    public static int dollar = 0x7f0800ab;

    public static int down_dark = 0x7f0800ac;

    public static int down_light = 0x7f0800ad;

    public static int edit_dark = 0x7f0800ae;

    public static int edit_light = 0x7f0800af;

    public static int edt_notify = 0x7f0800b0;

    public static int folder_dark = 0x7f0800b3;

    public static int folder_light = 0x7f0800b4;

    public static int ic_launcher_background = 0x7f0800c1;

    public static int ic_launcher_foreground = 0x7f0800c2;

    public static int info = 0x7f0800cf;

    public static int info_dark = 0x7f0800d0;

    public static int info_light = 0x7f0800d1;

    public static int info_verde = 0x7f0800d2;

    public static int info_vermelho = 0x7f0800d3;

    public static int instagram = 0x7f0800d4;

    public static int left = 0x7f0800d5;

    public static int list = 0x7f0800d6;

    public static int logo_dark = 0x7f0800d7;

    public static int logo_light = 0x7f0800d8;

    public static int logo_ut = 0x7f0800d9;

    public static int menu_dark = 0x7f0800ef;

    public static int menu_light = 0x7f0800f0;

    public static int mode = 0x7f0800f1;

    public static int moon_dark = 0x7f0800f2;

    public static int moon_light = 0x7f0800f3;

    public static int notify_logo = 0x7f080126;

    public static int oval = 0x7f080128;

    public static int tab_background = 0x7f080129;

    public static int tube_dark = 0x7f08012d;

    public static int tube_light = 0x7f08012e;

    public static int utmify_dark = 0x7f08012f;

    public static int utmify_light = 0x7f080130;

    public static int utmifya = 0x7f080131;

    private drawable() {}
  }

  public static final class font {
    public static int uber_bold = 0x7f090000;

    public static int uber_medium = 0x7f090001;

    public static int uber_regular = 0x7f090002;

    private font() {}
  }

  public static final class id {
    public static int acesso = 0x7f0a0039;

    public static int action_homeFragment_to_noitfyFragment = 0x7f0a0047;

    public static int action_homeFragment_to_productsFragment = 0x7f0a0048;

    public static int action_loginFragment_to_homeActivity = 0x7f0a004a;

    public static int action_splashFragment_to_loginFragment = 0x7f0a0050;

    public static int addProduct = 0x7f0a0055;

    public static int anuncios = 0x7f0a0062;

    public static int arpu = 0x7f0a0064;

    public static int atualizar = 0x7f0a0067;

    public static int back = 0x7f0a006e;

    public static int blurView = 0x7f0a0076;

    public static int botaoAprovadas = 0x7f0a0077;

    public static int botaoPendente = 0x7f0a0078;

    public static int botaoPeriodo = 0x7f0a0079;

    public static int botaoProduto = 0x7f0a007a;

    public static int botaoValor = 0x7f0a007b;

    public static int btnLogin = 0x7f0a0087;

    public static int centerLayout = 0x7f0a0090;

    public static int chargeBack = 0x7f0a0096;

    public static int chargeBackVendas = 0x7f0a0097;

    public static int devolvidas = 0x7f0a00c1;

    public static int edit = 0x7f0a00d9;

    public static int editName = 0x7f0a00da;

    public static int editPrice = 0x7f0a00db;

    public static int edtEmail = 0x7f0a00de;

    public static int edtPassword = 0x7f0a00df;

    public static int emalVerify = 0x7f0a00e1;

    public static int essential_graph = 0x7f0a00e9;

    public static int faturamento = 0x7f0a00ee;

    public static int faturamentoProducts = 0x7f0a00ef;

    public static int fonte = 0x7f0a0103;

    public static int gerar = 0x7f0a010b;

    public static int graphFonte = 0x7f0a0111;

    public static int graphPais = 0x7f0a0112;

    public static int graphPosition = 0x7f0a0113;

    public static int graphSrc = 0x7f0a0114;

    public static int homeActivity = 0x7f0a011e;

    public static int homeFragment = 0x7f0a0120;

    public static int imposto = 0x7f0a012c;

    public static int infoAprovadas = 0x7f0a0130;

    public static int infoLucro = 0x7f0a0131;

    public static int infoMargem = 0x7f0a0132;

    public static int infoPendente = 0x7f0a0133;

    public static int infoProduto = 0x7f0a0134;

    public static int infoRoas = 0x7f0a0135;

    public static int infoRoi = 0x7f0a0136;

    public static int infoValor = 0x7f0a0137;

    public static int intervalo = 0x7f0a0138;

    public static int labelBase = 0x7f0a013f;

    public static int labelFatia = 0x7f0a0140;

    public static int layoutContainer = 0x7f0a0143;

    public static int linearLayout = 0x7f0a014c;

    public static int linearLayout2 = 0x7f0a014d;

    public static int linearLayout3 = 0x7f0a014e;

    public static int linearLayout4 = 0x7f0a014f;

    public static int liquido = 0x7f0a0150;

    public static int loading = 0x7f0a0153;

    public static int loginFragment = 0x7f0a0155;

    public static int lottieAnim = 0x7f0a0156;

    public static int lucro = 0x7f0a0159;

    public static int main = 0x7f0a015b;

    public static int main_graph = 0x7f0a015c;

    public static int margem = 0x7f0a015d;

    public static int messagePreview = 0x7f0a0178;

    public static int moon = 0x7f0a0181;

    public static int movingLights = 0x7f0a0183;

    public static int nav_host_fragment = 0x7f0a019d;

    public static int noitfyFragment = 0x7f0a01ab;

    public static int notify = 0x7f0a01b2;

    public static int opcaoDesabilitado = 0x7f0a01b6;

    public static int opcaoEsseMes = 0x7f0a01b7;

    public static int opcaoHabilitado = 0x7f0a01b8;

    public static int opcaoHoje = 0x7f0a01b9;

    public static int opcaoMesPassado = 0x7f0a01ba;

    public static int opcaoOntem = 0x7f0a01bb;

    public static int opcaoSete = 0x7f0a01bc;

    public static int pais = 0x7f0a01cf;

    public static int pendente = 0x7f0a01d9;

    public static int periodoContainer = 0x7f0a01dc;

    public static int pieChart = 0x7f0a01de;

    public static int pieChartMini = 0x7f0a01df;

    public static int popupText = 0x7f0a01e2;

    public static int position = 0x7f0a01e3;

    public static int productsFragment = 0x7f0a01e6;

    public static int productsRecycler = 0x7f0a01e7;

    public static int produtos = 0x7f0a01e8;

    public static int quantNotify = 0x7f0a01eb;

    public static int reembolsadas = 0x7f0a01f0;

    public static int reembolso = 0x7f0a01f1;

    public static int roas = 0x7f0a01fb;

    public static int rodaFrame = 0x7f0a01fc;

    public static int roi = 0x7f0a01fd;

    public static int senhaVerify = 0x7f0a0218;

    public static int splash = 0x7f0a022d;

    public static int splashFragment = 0x7f0a022e;

    public static int src = 0x7f0a0235;

    public static int tabBubble = 0x7f0a0245;

    public static int tabContainer = 0x7f0a0246;

    public static int tabGerador = 0x7f0a0247;

    public static int tabModelo = 0x7f0a0249;

    public static int taxas = 0x7f0a0257;

    public static int textAprovadas = 0x7f0a025a;

    public static int textAtualizar = 0x7f0a025b;

    public static int textLucro = 0x7f0a025d;

    public static int textMargem = 0x7f0a025e;

    public static int textPendente = 0x7f0a025f;

    public static int textPeriodo = 0x7f0a0260;

    public static int textProduto = 0x7f0a0261;

    public static int textRoas = 0x7f0a0262;

    public static int textRoi = 0x7f0a0263;

    public static int textValor = 0x7f0a0268;

    public static int titlePreview = 0x7f0a0275;

    public static int total = 0x7f0a027b;

    public static int tudo = 0x7f0a0288;

    public static int tvFaturamento = 0x7f0a0289;

    public static int tvNome = 0x7f0a028a;

    public static int tvPorcento = 0x7f0a028b;

    public static int tvQuantidade = 0x7f0a028c;

    public static int vendasProducts = 0x7f0a0292;

    private id() {}
  }

  public static final class layout {
    public static int activity_home = 0x7f0d001c;

    public static int activity_main = 0x7f0d001d;

    public static int faturamento_produtos = 0x7f0d0030;

    public static int fragment_esse_mes = 0x7f0d0032;

    public static int fragment_gerador = 0x7f0d0033;

    public static int fragment_hoje = 0x7f0d0034;

    public static int fragment_home = 0x7f0d0035;

    public static int fragment_login = 0x7f0d0036;

    public static int fragment_mes_passado = 0x7f0d0037;

    public static int fragment_modelo = 0x7f0d0038;

    public static int fragment_noitfy = 0x7f0d0039;

    public static int fragment_ontem = 0x7f0d003a;

    public static int fragment_products = 0x7f0d003b;

    public static int fragment_sete = 0x7f0d003c;

    public static int fragment_splash = 0x7f0d003d;

    public static int item_product = 0x7f0d0040;

    public static int layout_menu_periodo = 0x7f0d0041;

    public static int popup_info = 0x7f0d007b;

    public static int popup_pendente = 0x7f0d007c;

    public static int vendas_produtos = 0x7f0d0081;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0f0000;

    public static int ic_launcher_background = 0x7f0f0001;

    public static int ic_launcher_foreground = 0x7f0f0002;

    public static int ic_launcher_monochrome = 0x7f0f0003;

    public static int ic_launcher_round = 0x7f0f0004;

    private mipmap() {}
  }

  public static final class navigation {
    public static int essential_graph = 0x7f100000;

    public static int main_graph = 0x7f100001;

    private navigation() {}
  }

  public static final class raw {
    public static int rocket = 0x7f120001;

    private raw() {}
  }

  public static final class string {
    public static int app_name = 0x7f13001e;

    public static int gcm_defaultSenderId = 0x7f13005d;

    public static int google_api_key = 0x7f130061;

    public static int google_app_id = 0x7f130062;

    public static int google_crash_reporting_api_key = 0x7f130063;

    public static int google_storage_bucket = 0x7f130064;

    public static int hello_blank_fragment = 0x7f130065;

    public static int project_id = 0x7f1300d4;

    private string() {}
  }

  public static final class style {
    public static int BACKGROUND = 0x7f14000b;

    public static int BGITENS = 0x7f14000c;

    public static int Base_Theme_Utmify = 0x7f14007a;

    public static int Bell = 0x7f140122;

    public static int BellCancel = 0x7f140123;

    public static int DOWN = 0x7f140127;

    public static int EDIT = 0x7f140128;

    public static int FOLDER = 0x7f140129;

    public static int INFO = 0x7f14012a;

    public static int INFOVerde = 0x7f14012b;

    public static int INFOVermelho = 0x7f14012c;

    public static int LINE = 0x7f14012d;

    public static int LOGO = 0x7f14012e;

    public static int MENU = 0x7f14012f;

    public static int MENU_COLOR = 0x7f140130;

    public static int MOON = 0x7f140131;

    public static int PopupDropdownAnimation = 0x7f140154;

    public static int RESUMO = 0x7f140155;

    public static int TEXT = 0x7f1401a5;

    public static int TUBE = 0x7f1401a6;

    public static int Theme_Utmify = 0x7f140289;

    public static int UTMIFY = 0x7f1402fc;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f160000;

    public static int data_extraction_rules = 0x7f160001;

    private xml() {}
  }
}
