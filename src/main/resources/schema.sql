-- Database of the consumer app: the tables, columns and keys it reads and writes, the product view,
-- the functions it calls through rpc, and the auth accounts.
-- Load into an empty database: psql -v ON_ERROR_STOP=1 -f schema.sql

-- auth: accounts (raw_user_meta_data is read by the reviews embed)
create schema auth;

create table auth.users (
  id uuid primary key default gen_random_uuid(),
  email text not null unique,
  encrypted_password text not null,
  raw_user_meta_data jsonb not null default '{}',
  created_at timestamptz not null default now(),
  updated_at timestamptz not null default now()
);

-- users and profiles
create table ak_users (
  id uuid primary key,
  auth_id uuid,
  email text,
  username text,
  role text,
  gender text,
  birthday text,
  height_cm numeric,
  weight_kg numeric,
  bio text,
  avatar_url text,
  preferred_language text,
  school_id text,
  grade_id text,
  class_id text,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_member_levels (
  id text primary key,
  name text not null,
  level_rank integer not null default 0,
  discount_rate numeric not null default 1,
  min_amount numeric not null default 0,
  description text,
  is_active boolean not null default true
);

create table ml_user_profiles (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null unique,
  username text,
  email text,
  avatar_url text,
  balance numeric not null default 0,
  points integer not null default 0,
  tier_id text,
  total_spent numeric not null default 0,
  manual_level boolean not null default false,
  status integer not null default 1,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_profiles (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null unique,
  name text,
  avatar_url text
);

create table ml_member_level_logs (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  old_level integer,
  new_level integer,
  reason text,
  created_at timestamptz default now()
);

-- catalogue
create table ml_categories (
  id uuid primary key default gen_random_uuid(),
  name text not null,
  icon text,
  description text,
  color text,
  parent_id uuid,
  level integer default 1,
  sort_order integer default 0,
  slug text,
  created_at timestamptz default now()
);

create table ml_brands (
  id uuid primary key default gen_random_uuid(),
  name text not null,
  logo_url text,
  description text,
  is_active boolean not null default true,
  created_at timestamptz default now()
);

create table ml_shops (
  id uuid primary key default gen_random_uuid(),
  merchant_id uuid not null unique,
  shop_name text not null,
  shop_logo text,
  shop_banner text,
  description text,
  contact_name text,
  contact_phone text,
  rating_avg numeric default 0,
  total_sales numeric default 0,
  product_count integer default 0,
  total_sales_count integer default 0,
  status integer not null default 1,
  created_at timestamptz default now()
);

create table ml_products (
  id uuid primary key default gen_random_uuid(),
  category_id uuid,
  merchant_id uuid,
  shop_id uuid,
  brand_id uuid,
  name text not null,
  subtitle text,
  description text,
  base_price numeric not null default 0,
  market_price numeric,
  main_image_url text,
  image_urls text,
  total_stock integer not null default 0,
  sale_count integer not null default 0,
  status integer not null default 1,
  is_hot boolean not null default false,
  is_new boolean not null default false,
  is_featured boolean not null default false,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_product_skus (
  id uuid primary key default gen_random_uuid(),
  product_id uuid not null,
  sku_code text,
  specifications jsonb,
  price numeric not null default 0,
  stock integer not null default 0,
  image_url text,
  status integer not null default 1,
  created_at timestamptz default now()
);

create view ml_products_detail_view as
  select p.*, b.name as brand_name, s.shop_name, c.name as category_name
  from ml_products p
  left join ml_brands b on b.id = p.brand_id
  left join ml_shops s on s.merchant_id = p.merchant_id
  left join ml_categories c on c.id = p.category_id;

-- cart, addresses, favourites, footprints, history
create table ml_shopping_cart (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  product_id uuid not null,
  sku_id uuid,
  merchant_id uuid,
  quantity integer not null default 1,
  selected boolean not null default true,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_user_addresses (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  receiver_name text,
  receiver_phone text,
  province text,
  city text,
  district text,
  address_detail text,
  postal_code text,
  is_default boolean not null default false,
  label text,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_user_favorites (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  target_id text not null,
  target_type text not null default '1',
  created_at timestamptz default now()
);

create table ml_user_footprints (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  product_id uuid not null,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_browse_history (
  id uuid primary key default gen_random_uuid(),
  user_id uuid,
  product_id uuid,
  browse_duration integer,
  created_at timestamptz default now()
);

create table ml_search_history (
  id uuid primary key default gen_random_uuid(),
  user_id uuid,
  keyword text not null,
  result_count integer,
  created_at timestamptz default now()
);

-- orders, refunds, reviews
create table ml_orders (
  id uuid primary key default gen_random_uuid(),
  order_no text not null unique,
  user_id uuid not null,
  merchant_id uuid references ml_shops (merchant_id),
  product_amount numeric not null default 0,
  shipping_fee numeric not null default 0,
  total_amount numeric not null default 0,
  paid_amount numeric not null default 0,
  discount_amount numeric not null default 0,
  shipping_address text,
  order_status integer not null default 1,
  payment_status integer not null default 1,
  shipping_status integer not null default 1,
  payment_method text,
  payment_time timestamptz,
  paid_at timestamptz,
  shipped_at timestamptz,
  delivered_at timestamptz,
  completed_at timestamptz,
  cancel_reason text,
  tracking_no text,
  carrier_name text,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_order_items (
  id uuid primary key default gen_random_uuid(),
  order_id uuid not null references ml_orders (id),
  product_id uuid,
  sku_id uuid,
  product_name text,
  sku_name text,
  sku_snapshot text,
  specifications text,
  image_url text,
  price numeric not null default 0,
  quantity integer not null default 1,
  total_amount numeric not null default 0,
  created_at timestamptz default now()
);

create table ml_refunds (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  order_id uuid not null references ml_orders (id),
  refund_no text,
  refund_type integer,
  refund_reason text,
  refund_amount numeric,
  description text,
  images jsonb not null default '[]',
  status integer not null default 1,
  status_history jsonb not null default '[]',
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_product_reviews (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null constraint ml_product_reviews_user_id_fkey references auth.users (id),
  product_id uuid not null constraint ml_product_reviews_product_id_fkey references ml_products (id),
  order_id uuid,
  rating integer not null,
  content text,
  images text not null default '[]',
  is_anonymous boolean not null default false,
  like_count integer not null default 0,
  reply text,
  append_content text,
  append_images text,
  append_at timestamptz,
  created_at timestamptz default now()
);

create table ml_review_likes (
  id uuid primary key default gen_random_uuid(),
  review_id uuid not null,
  user_id uuid not null,
  created_at timestamptz default now(),
  unique (review_id, user_id)
);

create table ml_shop_reviews (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  shop_id uuid,
  order_id uuid,
  description_rating integer,
  logistics_rating integer,
  service_rating integer,
  created_at timestamptz default now()
);

-- coupons, shop follows, promotion, sharing
create table ml_coupon_templates (
  id uuid primary key default gen_random_uuid(),
  name text not null,
  description text,
  merchant_id uuid,
  discount_value numeric not null default 0,
  min_order_amount numeric not null default 0,
  status integer not null default 1,
  start_time timestamptz,
  end_time timestamptz,
  valid_days integer,
  created_at timestamptz default now()
);

create table ml_user_coupons (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  template_id uuid references ml_coupon_templates (id),
  merchant_id uuid,
  coupon_code text,
  status integer not null default 1,
  received_at timestamptz default now(),
  expire_at timestamptz,
  used_at timestamptz
);

create table ml_shop_follows (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  shop_id uuid not null references ml_shops (id),
  created_at timestamptz default now(),
  unique (user_id, shop_id)
);

create table ml_merchant_promotion_config (
  id uuid primary key default gen_random_uuid(),
  merchant_id uuid not null unique,
  promotion_enabled boolean not null default false,
  share_free_enabled boolean not null default false,
  distribution_enabled boolean not null default false,
  required_count integer not null default 4,
  reward_type text not null default 'product_price',
  fixed_reward_amount numeric not null default 0
);

create table ml_share_records (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  product_id uuid,
  order_id uuid,
  order_item_id uuid,
  share_code text not null unique,
  product_name text,
  product_image text,
  product_price numeric,
  required_count integer not null default 4,
  current_count integer not null default 0,
  status integer not null default 0,
  reward_amount numeric,
  created_at timestamptz default now(),
  completed_at timestamptz
);

create table ml_secondary_purchases (
  id uuid primary key default gen_random_uuid(),
  share_record_id uuid not null,
  buyer_id uuid,
  quantity integer not null default 1,
  created_at timestamptz default now()
);

create table ml_free_order_rewards (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  created_at timestamptz default now()
);

create table ml_campaigns (
  id uuid primary key default gen_random_uuid(),
  created_at timestamptz default now()
);

create table ml_user_redemptions (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  campaign_id uuid references ml_campaigns (id),
  verifier_id uuid,
  verified_at timestamptz,
  created_at timestamptz default now()
);

-- wallet and balance
create table ml_user_wallets (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null unique,
  balance numeric not null default 0,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_wallet_transactions (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  type text not null,
  amount numeric not null,
  current_balance numeric,
  related_id text,
  remark text,
  created_at timestamptz default now()
);

create table ml_user_balance (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null unique,
  balance numeric not null default 0,
  frozen_balance numeric not null default 0,
  total_earned numeric not null default 0,
  total_withdrawn numeric not null default 0,
  updated_at timestamptz default now()
);

create table ml_balance_records (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  type text not null,
  amount numeric not null,
  balance_before numeric,
  balance_after numeric,
  description text,
  created_at timestamptz default now()
);

create table ml_user_red_packets (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  amount numeric not null default 0,
  name text,
  status integer not null default 0,
  expire_at timestamptz,
  created_at timestamptz default now()
);

create table ml_user_bank_cards (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  holder_name text,
  bank_name text,
  card_no text,
  card_no_last4 text,
  phone text,
  is_default boolean not null default false,
  card_type text not null default 'debit',
  created_at timestamptz default now()
);

-- points and sign-in
create table ml_user_points (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null unique,
  points integer not null default 0,
  total_earned integer not null default 0,
  expiring_points integer not null default 0,
  expiring_date date,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_point_records (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  points integer not null,
  type text,
  description text,
  expires_at timestamptz default now() + interval '365 days',
  is_expired boolean not null default false,
  created_at timestamptz default now()
);

create table ml_signin_records (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  signin_date date not null,
  points_earned integer not null default 0,
  bonus_points integer not null default 0,
  continuous_days integer not null default 1,
  created_at timestamptz default now(),
  unique (user_id, signin_date)
);

create table ml_point_products (
  id uuid primary key default gen_random_uuid(),
  name text not null,
  description text,
  image_url text,
  product_type text not null default 'coupon',
  points_required integer not null default 0,
  original_price numeric,
  stock integer not null default 0,
  status integer not null default 1,
  sort_order integer not null default 0,
  created_at timestamptz default now()
);

create table ml_point_exchanges (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  product_id uuid not null references ml_point_products (id),
  quantity integer not null default 1,
  points_used integer not null default 0,
  status integer not null default 0,
  address_snapshot text,
  tracking_no text,
  created_at timestamptz default now()
);

create table ml_point_expiry_notifications (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  expiry_date date,
  is_sent boolean not null default false,
  sent_at timestamptz,
  created_at timestamptz default now()
);

-- notifications and chat
create table ml_notifications (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  type text,
  title text,
  content text,
  icon_url text,
  link_url text,
  is_read boolean not null default false,
  extra_data text,
  created_at timestamptz default now()
);

create table ml_chat_rooms (
  id uuid primary key default gen_random_uuid(),
  user_id uuid not null,
  merchant_id uuid,
  shop_name text,
  shop_logo text,
  last_message text,
  last_message_at timestamptz,
  unread_count integer not null default 0,
  is_top boolean not null default false,
  created_at timestamptz default now(),
  updated_at timestamptz default now()
);

create table ml_chat_messages (
  id uuid primary key default gen_random_uuid(),
  session_id uuid,
  sender_id uuid,
  receiver_id uuid,
  content text,
  msg_type text not null default 'text',
  is_read boolean not null default false,
  is_from_user boolean not null default true,
  extra_data text,
  created_at timestamptz default now()
);

-- a new account gets its profile row (the user centre reads it, the app never creates it)
create function auth.create_user_profile() returns trigger language plpgsql as $$
begin
  insert into public.ml_user_profiles (user_id, email, username)
  values (new.id, new.email, split_part(new.email, '@', 1));
  return new;
end $$;

create trigger create_user_profile after insert on auth.users
  for each row execute function auth.create_user_profile();

-- rpc: add p_amount to the user's wallet and log it
create function recharge_wallet(p_user_id uuid, p_amount numeric) returns json language plpgsql as $$
declare
  b numeric;
begin
  if p_amount is null or p_amount <= 0 then
    return json_build_object('success', false, 'message', '金额无效');
  end if;
  insert into ml_user_wallets (user_id, balance) values (p_user_id, p_amount)
    on conflict (user_id) do update set balance = ml_user_wallets.balance + p_amount, updated_at = now()
    returning balance into b;
  insert into ml_wallet_transactions (user_id, type, amount, current_balance, remark)
    values (p_user_id, 'recharge', p_amount, b, '余额充值');
  insert into ml_user_balance (user_id, balance, total_earned) values (p_user_id, b, p_amount)
    on conflict (user_id) do update set balance = b, total_earned = ml_user_balance.total_earned + p_amount, updated_at = now();
  insert into ml_balance_records (user_id, type, amount, balance_before, balance_after, description)
    values (p_user_id, 'recharge', p_amount, b - p_amount, b, '余额充值');
  return json_build_object('success', true, 'balance', b);
end $$;

-- rpc: take p_amount from the user's wallet when the balance covers it, and log it
create function withdraw_wallet(p_user_id uuid, p_amount numeric) returns json language plpgsql as $$
declare
  b numeric;
begin
  if p_amount is null or p_amount <= 0 then
    return json_build_object('success', false, 'message', '金额无效');
  end if;
  update ml_user_wallets set balance = balance - p_amount, updated_at = now()
    where user_id = p_user_id and balance >= p_amount
    returning balance into b;
  if b is null then
    return json_build_object('success', false, 'message', '余额不足');
  end if;
  insert into ml_wallet_transactions (user_id, type, amount, current_balance, remark)
    values (p_user_id, 'withdraw', p_amount, b, '余额提现');
  insert into ml_user_balance (user_id, balance, total_withdrawn) values (p_user_id, b, p_amount)
    on conflict (user_id) do update set balance = b, total_withdrawn = ml_user_balance.total_withdrawn + p_amount, updated_at = now();
  insert into ml_balance_records (user_id, type, amount, balance_before, balance_after, description)
    values (p_user_id, 'withdraw', p_amount, b + p_amount, b, '余额提现');
  return json_build_object('success', true, 'balance', b);
end $$;
